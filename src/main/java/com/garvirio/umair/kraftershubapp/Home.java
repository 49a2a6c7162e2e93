/*
 * Home screen after login: it shows the saved user's name and turns each category row into a
 * launch of the next screen, passing the category name as an Intent extra so a single
 * CategoryActivity serves all of them.
 */
package com.garvirio.umair.kraftershubapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.My.MyBusinessShop;
import com.garvirio.umair.kraftershubapp.categories.CategoryActivity;
import com.garvirio.umair.kraftershubapp.databinding.ActivityHomeBinding;

/**
 * The main menu after login: greets the user by name and lists the eight main categories. Seven of
 * them open CategoryActivity with the category's name; "My business or my shop online" opens
 * MyBusinessShop.
 */
public class Home extends AppCompatActivity {

    ActivityHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The name is read from UserSession, which Otp_2 fills after a successful code check.
        binding.tvName.setText("Hi " + UserSession.getName(this));

        // Each lambda captures one fixed category name from Static_strings and hands it to
        // open_category when its row is tapped.
        binding.llBusinessPlatforms.setOnClickListener(v -> open_category(Static_strings.main_cat_business_platforms));
        binding.llBusinessOnline.setOnClickListener(v -> open_category(Static_strings.main_cat_businesses_or_online_shops));
        binding.llLoansFinancing.setOnClickListener(v -> open_category(Static_strings.main_cat_loan_or_financing));
        binding.llBusinessTax.setOnClickListener(v -> open_category(Static_strings.main_cat_business_or_tax_registeration));
        binding.llTraining.setOnClickListener(v -> open_category(Static_strings.main_cat_training));
        binding.llExhibitions.setOnClickListener(v -> open_category(Static_strings.main_cat_exhibitions));
        binding.llInstitionalLinkage.setOnClickListener(v -> open_category(Static_strings.main_cat_institutional_linkages));

        // This row opens MyBusinessShop directly rather than going through open_category, so no
        // category extra is sent.
        binding.llMyBusinessOnline.setOnClickListener(v -> startActivity(new Intent(Home.this, MyBusinessShop.class)));
    }

    /**
     * Home stays on the back stack, so Back from the category screen returns here.
     */
    private void open_category(String main_category) {
        Intent i = new Intent(Home.this, CategoryActivity.class);
        i.putExtra(Static_strings.intent_category, main_category);
        startActivity(i);
    }
}
