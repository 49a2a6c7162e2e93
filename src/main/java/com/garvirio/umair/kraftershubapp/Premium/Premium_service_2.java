/*
 * Shows a membership payment screen with three account text views. Tapping any of them copies that
 * view's current text to the system clipboard and shows a short "Copied" toast. The clipboard
 * service is fetched in onCreate before the tap handlers are attached, so it is available to every
 * tap. The toolbar's back button closes the screen.
 */
package com.garvirio.umair.kraftershubapp.Premium;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public class Premium_service_2 extends AppCompatActivity {

    private TextView epAccount, jcAccount, bankAccount;
    /**
     * Assigned once in onCreate and shared by all three tap handlers through copyToClipboard.
     */
    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_service2);

        // Initialize views
        initViews();

        // Initialize ClipboardManager
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Set up click listeners
        setupClickListeners();
        // toolbar
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        // The title is set in code, so it overrides whatever title the layout gives the toolbar.
        toolbar.setTitle("Membership");
        // Handle back button click
        toolbar.setOnBackClickListener(v -> finish());
    }

    private void initViews() {
        epAccount = findViewById(R.id.ep_account);
        jcAccount = findViewById(R.id.jc_account);
        bankAccount = findViewById(R.id.bank_account);
    }

    private void setupClickListeners() {
        // Each account view copies its own text when tapped
        epAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text at tap time, so the view's current contents are copied, not a
                // value captured when the listener was attached.
                String accountNumber = epAccount.getText().toString();
                copyToClipboard(accountNumber);
                showToast("Copied");
            }
        });

        jcAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountNumber = jcAccount.getText().toString();
                copyToClipboard(accountNumber);
                showToast("Copied");
            }
        });

        bankAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountNumber = bankAccount.getText().toString();
                copyToClipboard(accountNumber);
                showToast("Copied");
            }
        });
    }

    /**
     * Replaces the system's primary clip with a plain-text clip. The "Account Number" label is
     * only metadata; only the text is pasted.
     */
    private void copyToClipboard(String text) {
        ClipData clipData = ClipData.newPlainText("Account Number", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
