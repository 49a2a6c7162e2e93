/*
 * Keeps the signed-in user's profile, address and business answers in one private
 * SharedPreferences file, and uses the stored user id as the sign-in marker: a non-empty id means
 * logged in. Three save methods each write their own group of keys through one editor and apply
 * it, and matching getters read each key back with an empty string as the default, so a missing
 * value and an empty one look the same. logout wipes the whole file and restarts MainActivity in a
 * fresh task; requireLogin takes that path only when no id is stored.
 */
package com.garvirio.umair.kraftershubapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * All state lives in the preferences file, not in this class, so every call reopens the file by
 * name and sees the values written by any other call.
 */
public class UserSession {
    /**
     * Renaming this file name leaves earlier data behind in the old file, so a saved user would
     * read as logged out.
     */
    private static final String PREF_NAME = "kraftershubapp_app";

    /**
     * The id key doubles as the login flag read by isLoggedIn and getUserId.
     */
    private static final String KEY_USER_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_NAME = "name";
    private static final String KEY_FATHER_NAME = "father_name";
    private static final String KEY_CNIC = "cnic";
    private static final String KEY_POR = "por";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_DOB = "dob";
    private static final String KEY_EDUCATION = "education";
    private static final String KEY_EDUCATION_LEVEL = "education_level";

    /**
     * Address keys are written only by saveUserAddress, apart from the profile, so a user can be
     * logged in while all four are still empty.
     */
    private static final String KEY_POSTAL_ADDRESS = "postal_address";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_DISTRICT = "district";
    private static final String KEY_CITY = "city";

    /**
     * Business answers are all stored as strings, have_business included, so readers get text back
     * and must compare it as text.
     */
    private static final String KEY_DIGITAL_ACCOUNT = "digital_account";
    private static final String KEY_HAVE_BUSINESS = "have_business";
    private static final String KEY_BUSINESS_TYPE = "business_type";
    private static final String KEY_BUSINESS_STATUS = "business_status";
    private static final String KEY_BUSINESS_SECTORS = "business_sectors";


    /**
     * Every member is static, so an instance holds nothing.
     */
    public UserSession() {
    }

    /**
     * Returns true only for a non-empty stored id: after logout the key is gone and the default ""
     * gives false, saving an id of "" also reads as logged out, and putString with a null value
     * removes the key, so a null id gives false too.
     */
    public static boolean isLoggedIn(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        String id = sharedPreferences.getString(KEY_USER_ID, "");
        if (id.equals(""))
            return false;

        return true;
    }

    /**
     * Writes all eleven profile fields in one batch and leaves the address and business keys
     * untouched; only logout resets those.
     */
    public static void saveUser(Context context, String id, String type, String name, String fatherName, String cnic, String por,
                         String mobile, String gender, String dob, String education, String educationLevel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(KEY_USER_ID, id)
                .putString(KEY_TYPE, type)
                .putString(KEY_NAME, name)
                .putString(KEY_FATHER_NAME, fatherName)
                .putString(KEY_CNIC, cnic)
                .putString(KEY_POR, por)
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_GENDER, gender)
                .putString(KEY_DOB, dob)
                .putString(KEY_EDUCATION, education)
                .putString(KEY_EDUCATION_LEVEL, educationLevel);

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new data, but a failed disk write is not reported.
        editor.apply();
    }

    /**
     * Overwrites only the four address keys; a null for any of them removes that key, which
     * getUserAddress then reads back as "".
     */
    public static void saveUserAddress(Context context, String province, String district, String city, String postalAddress) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(KEY_PROVINCE, province)
                .putString(KEY_DISTRICT, district)
                .putString(KEY_CITY, city)
                .putString(KEY_POSTAL_ADDRESS, postalAddress);

        editor.apply();
    }

    /**
     * Builds a fresh Address from the stored values on each call; editing its fields does not
     * change what is stored, only saveUserAddress does.
     */
    public static Address getUserAddress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        return new Address
                (
                        sharedPreferences.getString(KEY_PROVINCE, ""),
                        sharedPreferences.getString(KEY_DISTRICT, ""),
                        sharedPreferences.getString(KEY_CITY, ""),
                        sharedPreferences.getString(KEY_POSTAL_ADDRESS, "")

                );
    }

    public static void saveUserBusiness(Context context, String digitalAccount, String haveBusiness, String businessType, String businessStatus, String businessSectors) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString(KEY_DIGITAL_ACCOUNT, digitalAccount)
                    .putString(KEY_HAVE_BUSINESS, haveBusiness)
                    .putString(KEY_BUSINESS_TYPE, businessType)
                    .putString(KEY_BUSINESS_STATUS, businessStatus)
                    .putString(KEY_BUSINESS_SECTORS, businessSectors);

            editor.apply();

    }

    /**
     * Every field defaults to "", so a user who never answered gets a Business holding five empty
     * strings rather than null.
     */
    public static Business getUserBusiness(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        return new Business
                (
                        sharedPreferences.getString(KEY_DIGITAL_ACCOUNT, ""),
                        sharedPreferences.getString(KEY_HAVE_BUSINESS, ""),
                        sharedPreferences.getString(KEY_BUSINESS_TYPE, ""),
                        sharedPreferences.getString(KEY_BUSINESS_STATUS, ""),
                        sharedPreferences.getString(KEY_BUSINESS_SECTORS, "")

                );
    }

    /**
     * Same key and default as isLoggedIn, so "" here means no one is logged in.
     */
    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String id = sharedPreferences.getString(KEY_USER_ID, "");
        return id;
    }

    /**
     * Reads the profile's type key, which is separate from the business_type key written by
     * saveUserBusiness.
     */
    public static String getType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String type = sharedPreferences.getString(KEY_TYPE, "");
        return type;
    }

    /**
     * Each remaining getter follows the same pattern: one key, default "", and a fresh read from
     * the file on every call.
     */
    public static String getName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String name = sharedPreferences.getString(KEY_NAME, "");
        return name;
    }

    public static String getFatherName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String fatherName = sharedPreferences.getString(KEY_FATHER_NAME, "");
        return fatherName;
    }

    public static String getCnic(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String cnic = sharedPreferences.getString(KEY_CNIC, "");
        return cnic;
    }

    public static String getPor(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String por = sharedPreferences.getString(KEY_POR, "");
        return por;
    }

    public static String getMobile(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String mobile = sharedPreferences.getString(KEY_MOBILE, "");
        return mobile;
    }

    public static String getGender(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String gender = sharedPreferences.getString(KEY_GENDER, "");
        return gender;
    }

    public static String getDob(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String dob = sharedPreferences.getString(KEY_DOB, "");
        return dob;
    }

    public static String getEducation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String education = sharedPreferences.getString(KEY_EDUCATION, "");
        return education;
    }

    public static String getEducationLevel(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String educationLevel = sharedPreferences.getString(KEY_EDUCATION_LEVEL, "");
        return educationLevel;
    }

    /**
     * A plain holder with public mutable fields, detached from storage once built.
     */
    public static class Address {
        public String province;
        public String district;
        public String city;
        public String postalAddress;

        public Address(String province, String district, String city, String postalAddress) {
            this.province = province;
            this.district = district;
            this.city = city;
            this.postalAddress = postalAddress;
        }
    }

    public static class Business{
        public String digitalAccount;
        public String haveBusiness;
        public String businessType;
        public String businessStatus;
        public String businessSectors;

        public Business(String digitalAccount, String haveBusiness, String businessType, String businessStatus, String businessSectors) {
            this.digitalAccount = digitalAccount;
            this.haveBusiness = haveBusiness;
            this.businessType = businessType;
            this.businessStatus = businessStatus;
            this.businessSectors = businessSectors;
        }
    }

    /**
     * clear removes every key in this file, profile, address and business alike, and it is applied
     * before the screen change so MainActivity already reads an empty id.
     */
    public static void logout(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        gotoMainScreen(context);
    }

    /**
     * When logged in this does nothing; otherwise it clears the data and starts MainActivity, but
     * control still returns to the caller, which has to stop its own work.
     */
    public static void requireLogin(Context context) {
        if (!isLoggedIn(context))
            logout(context);
    }

    private static void gotoMainScreen(Context context) {
        Intent i = new Intent(context, MainActivity.class);           //no home back
        // NEW_TASK together with CLEAR_TASK removes every activity of the existing task before
        // MainActivity starts, and NEW_TASK also allows starting from a Context that is not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }
}
