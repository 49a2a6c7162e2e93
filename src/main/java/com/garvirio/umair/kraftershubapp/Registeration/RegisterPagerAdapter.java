/*
 * Supplies ViewPager2 with a new fragment for each of a fixed number of pages.
 * FragmentStateAdapter, tied to the host activity, decides when each page's fragment is created,
 * destroyed and restored.
 */
package com.garvirio.umair.kraftershubapp.Registeration;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The three registration steps of RegisterActivity's ViewPager2: personal data, address, business.
 */
public class RegisterPagerAdapter extends FragmentStateAdapter {

    public RegisterPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0, and any value other than 1 or 2, falls to the default and gets step 1;
        // getItemCount keeps ViewPager2 to positions 0 through 2.
        switch (position) {
            case 1:
                return new RegisterStep2Fragment();
            case 2:
                return new RegisterStep3Fragment();
            default:
                return new RegisterStep1Fragment();
        }
    }

    @Override
    public int getItemCount() {
        // This count must match the cases above, because an extra page with no case of its own
        // would show step 1 again.
        return 3;
    }
}
