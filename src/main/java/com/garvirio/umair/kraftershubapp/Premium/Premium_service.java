/*
 * Inflates the premium offer screen through its generated view binding and wires its two buttons:
 * close finishes this activity, and proceed starts Premium_service_2 on top of it.
 */
package com.garvirio.umair.kraftershubapp.Premium;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.databinding.ActivityPremiumServiceBinding;

/**
 * The premium offer every header banner opens: close returns, proceed shows the payment accounts.
 */
public class Premium_service extends AppCompatActivity {

    private ActivityPremiumServiceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept in a field so the listeners below can reach its views, and
        // setContentView must receive its root before anything is shown.
        binding = ActivityPremiumServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnClose.setOnClickListener(v -> finish());
        // Proceed does not call finish, so backing out of Premium_service_2 returns to this offer
        // screen.
        binding.btnproceed.setOnClickListener(v -> startActivity(new Intent(Premium_service.this, Premium_service_2.class)));
    }
}
