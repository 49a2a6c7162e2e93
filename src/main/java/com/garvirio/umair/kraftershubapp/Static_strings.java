/*
 * Holds shared constants and nothing else: display titles for the main categories, network
 * settings, the key strings used to read user, category, item, business and shop records, and the
 * keys used to pass values between screens in Intent extras. Every member is public, static and
 * final, so callers read the values directly and no instance is needed. Several names map to the
 * same text, such as user_id and id both being "id", so editing one constant leaves its twin
 * unchanged.
 */
package com.garvirio.umair.kraftershubapp;

public class Static_strings {



    /*
    Main Categories
    */
    public static final String main_cat_business_platforms = "Business Platforms";
    /**
     * The category titles are plain display text; if they are compared with equals, the match is
     * exact and case-sensitive, so any change in wording or spacing changes what matches.
     */
    public static final String main_cat_my_business_or_my_shop_online = "My business or my shop online";
    public static final String main_cat_businesses_or_online_shops = "Businesses OR Online shops";
    public static final String main_cat_loan_or_financing = "Loan or Financing";
    public static final String main_cat_business_or_tax_registeration = "Business OR Tax Registeration";
    public static final String main_cat_training = "Training";
    public static final String main_cat_exhibitions = "Exhibitions";
    public static final String main_cat_institutional_linkages = "Institutional Linkages";




    /**
     * A single int read by request code, so changing it changes the wait for every request that
     * uses it.
     */
    public static final int request_timeout = 8000;
    /**
     * The API base has no trailing slash while imageUrl ends with one, so a path appended to
     * urlString needs its own leading slash and a relative image path appended to imageUrl must
     * not start with one; for example imageUrl + "logo.png" gives exactly one slash before the
     * file name.
     */
    public static final String urlString = "https://app-hub.example/android_apis";
    public static final String imageUrl = "https://app-hub.example/";
    /**
     * Generic response keys; id holds the same text as user_id, so both constants read the same
     * field.
     */
    public static final String id = "id";
    public static final String total_count = "total_count";
    public static final String status = "status";
    public static final String child_count = "child_count";



    /**
     * The two support numbers differ in format: one begins with a plus sign and the other is
     * digits only, so code that builds a link or dial string from them must allow for the
     * difference.
     */
    public static final String support_whatsapp = "+920000000001";
    public static final String support_contact = "920000000000";


    //Businesses User Table
    public static final String user_id = "id";
    /**
     * Key names for the user record; user_postalAddress is camel case while the other multiword
     * keys use underscores, so each key has to be copied exactly as written.
     */
    public static final String user_name = "name";
    public static final String user_father_name = "father_name";
    public static final String user_cnic = "cnic";
    public static final String user_por = "por";
    public static final String user_mobile = "mobile";
    public static final String user_gender = "gender";
    public static final String user_dob = "dob";
    public static final String user_education = "education";
    public static final String user_education_level = "education_level";
    public static final String user_postalAddress = "postalAddress";
    public static final String user_province = "province";
    public static final String user_district = "district";
    public static final String user_city = "city";
    public static final String user_type = "type";


    //category table
    public static final String category_id = "category_id";
    /**
     * type has the same text as user_type and business_type, and description is shared with
     * categories_items_description, so one key text serves several tables.
     */
    public static final String type = "type";
    public static final String category_title = "category_title";
    public static final String category_tutorial = "category_tutorial";
    public static final String category_image = "category_image";
    public static final String description = "description";

    //sub category of main category
    public static final String sub_cat_of_categories_items = "sub_cat_of_categories_items";
    public static final String categories_items_id = "categories_items_id";
    public static final String categories_items_description = "description";


    //category item table
    public static final String item_cover = "item_cover";
    public static final String item_title = "item_title";
    public static final String item_image = "item_image";
    public static final String item_website = "item_website";

    //business table user_session
    public static final String business_user_id = "user_id";
    /**
     * Business keys reuse texts that the shop table also uses: user_id, logo, contact_number and
     * products.
     */
    public static final String business_name = "business_name";
    public static final String business_logo = "logo";
    public static final String business_tagline = "business_tagline";
    public static final String business_contact_number = "contact_number";
    public static final String business_postal_address = "postal_address";
    public static final String business_province = "province";
    public static final String business_district = "district";
    public static final String business_city_village = "city_village";
    public static final String business_type = "type";
    public static final String business_status = "status";
    public static final String business_founded_year = "founded_year";
    public static final String business_products = "products";
    public static final String business_sector = "sector";
    public static final String business_timestamp = "timestamp";

    //shop table
    public static final String shop_user_id = "user_id";
    /**
     * shop_primary_product_payment maps to a longer text ending in _structure, so the constant
     * name and its value differ.
     */
    public static final String shop_name = "shop_name";
    public static final String shop_logo = "logo";
    public static final String shop_description = "shop_description";
    public static final String shop_contact_number = "contact_number";
    public static final String shop_primary_product_id = "primary_product_id";
    public static final String shop_primary_product_name = "primary_product_name";
    public static final String shop_primary_product_type = "primary_product_type";
    public static final String shop_primary_product_price = "primary_product_price";
    public static final String shop_primary_product_payment = "primary_product_payment_structure";
    public static final String shop_primary_product_image = "primary_product_image";
    public static final String shop_products = "products";
    public static final String shop_category = "shop_category";
    public static final String shop_created_at = "created_at";
    public static final String shop_updated_at = "updated_at";

    //Intent keys
    public static final String intent_category_title = "intent_category_title";
    /**
     * All Intent extra keys carry the intent_ prefix, so they stay apart from the record keys
     * above; sender and receiver must use the same constant for a value to arrive.
     */
    public static final String intent_main_category_id = "intent_main_category_id";
    public static final String intent_category_tutorial = "intent_category_tutorial";
    public static final String intent_category_id = "intent_category_id";
    public static final String intent_service_id = "intent_service_id";
    public static final String intent_service_title = "intent_service_title";
    public static final String intent_service_cover = "intent_service_cover";
    public static final String intent_current_logo = "intent_current_logo";
    public static final String intent_url = "intent_url";
    public static final String intent_business_data = "intent_business_data";
    public static final String intent_shop_data = "intent_shop_data";
    public static final String intent_shop_id = "intent_shop_id";
    public static final String intent_sub_cat_of_categories_items = "intent_sub_cat_of_categories_items";
    public static final String intent_category = "intent_category";
    public static final String intent_youtube_video_id = "intent_youtube_video_id";
    public static final String intent_business_id = "intent_business_id";
    public static final String intent_topic = "intent_topic";



}
