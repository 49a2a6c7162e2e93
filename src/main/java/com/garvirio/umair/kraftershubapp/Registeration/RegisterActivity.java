package com.garvirio.umair.kraftershubapp.Registeration;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.garvirio.umair.kraftershubapp.R;

public class RegisterActivity extends AppCompatActivity {

    private ViewPager2 viewPager;
    private LinearProgressIndicator progressIndicator;
    private RegisterPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        viewPager = findViewById(R.id.viewPager);
        progressIndicator = findViewById(R.id.progressIndicator);

        pagerAdapter = new RegisterPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // No swiping: the user moves with the buttons
        viewPager.setUserInputEnabled(false);

        // Progress bar follows the page
        viewPager.setCurrentItem(0, false); // Start at Page 0
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Calculate percentage of steps reached
                int progress = (int) (((float) (position + 1) / pagerAdapter.getItemCount()) * 100);
                progressIndicator.setProgress(progress);
            }
        });

        // Back goes to the previous step if there is one
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                int currentItem = viewPager.getCurrentItem();
                if (currentItem > 0) {
                    // If we are past the first step, go back to previous step
                    viewPager.setCurrentItem(currentItem - 1, true);
                } else {
                    // If we are on Step 1, close the activity
                    finish();
                }
            }
        });
    }

    // Helper to move to a step programmatically
    public void goToStep(int stepIndex) {
        if (stepIndex >= 0 && stepIndex < pagerAdapter.getItemCount()) {
            viewPager.setCurrentItem(stepIndex, true);
        }
    }
}
