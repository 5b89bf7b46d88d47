/*
 * Home screen with five tiles, each opening another screen through the static open helpers that
 * the tile click listeners call. The screen is kept on for as long as the activity exists, and the
 * database is checked on every resume. Pressing back asks for confirmation before the app exits,
 * and the answer returns through the ISimpleDialogListener methods.
 */
package com.dordato.ss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dordato.ss.R;
import com.dordato.ss.db.Common;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import unnamed.ComplainTileClickListener;
import unnamed.JanBhagidariTileClickListener;
import unnamed.SwachhtaChallengeClickListener;
import unnamed.ViewComplainsTileClickListener;
import unnamed.ViewJanBhagidariTileClickListener;

public class MainActivity extends ActionBarActivity implements ISimpleDialogListener {

    private static final String logTag = MainActivity.class.getSimpleName();
    private ActionBar actionBar = null;
    private RelativeLayout complainTile;
    private RelativeLayout janBhagidariTile;
    private RelativeLayout viewComplainsTile;
    private RelativeLayout viewJanBhagidariTile;
    private Button swachhtaChallengeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the content view is created and cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        setContentView(R.layout.activity_main);
        complainTile = (RelativeLayout) findViewById(R.id.complainTile);
        janBhagidariTile = (RelativeLayout) findViewById(R.id.janBhagidariTile);
        viewComplainsTile = (RelativeLayout) findViewById(R.id.viewComplainsTile);
        viewJanBhagidariTile = (RelativeLayout) findViewById(R.id.viewJanBhagidariTile);
        swachhtaChallengeButton = (Button) findViewById(R.id.swachhtaChallngeButton);

        complainTile.setOnClickListener(new ComplainTileClickListener(this));
        janBhagidariTile.setOnClickListener(new JanBhagidariTileClickListener(this));
        viewComplainsTile.setOnClickListener(new ViewComplainsTileClickListener(this));
        viewJanBhagidariTile.setOnClickListener(new ViewJanBhagidariTileClickListener(this));
        swachhtaChallengeButton.setOnClickListener(new SwachhtaChallengeClickListener(this));
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // Runs before the base resume, on every return to this screen.
        Common.checkDB(MainActivity.this);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It opens a confirmation with request code 2, and
        // only a positive answer to that code exits.
        showConfirmationDialog(2, this.getString(R.string.app_exit_message));
    }

    public void showConfirmationDialog(int requestCode, String message) {
        // The activity is both the host and the listener, so button presses come back to
        // onPositiveButtonClicked and the other listener methods in this class.
        final SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(
                MainActivity.this, MainActivity.this, getSupportFragmentManager(), requestCode);
        builder.setTitle(getString(R.string.confirmation));
        builder.setMessage(message);
        builder.setPositiveButtonText(getString(R.string.ok));
        builder.setNegativeButtonText(getString(R.string.cancel));
        builder.setRequestCode(requestCode).setTag("custom-tag");
        builder.show();
    }

    public static void openComplainForm(MainActivity mainActivity) {
        Intent intent = new Intent(mainActivity, ComplainActivity.class);
        // Both form screens read "IsEdit"; false makes them start a blank record instead of
        // loading one.
        intent.putExtra("IsEdit", false);
        mainActivity.startActivity(intent);
    }

    public static void openJanBhagidariForm(MainActivity mainActivity) {
        Intent intent = new Intent(mainActivity, JanBhagidariActivity.class);
        intent.putExtra("IsEdit", false);
        mainActivity.startActivity(intent);
    }

    public static void openViewComplains(MainActivity mainActivity) {
        Intent intent = new Intent(mainActivity, ViewComplainsActivity.class);
        mainActivity.startActivity(intent);
    }

    public static void openViewJanBhagidari(MainActivity mainActivity) {
        Intent intent = new Intent(mainActivity, ViewJanBhagidariActivity.class);
        mainActivity.startActivity(intent);
    }

    public static void openSwachhtaChallenge(MainActivity mainActivity) {
        Intent intent = new Intent(mainActivity, SwachhtaChalangeActivity.class);
        mainActivity.startActivity(intent);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (requestCode == 2) {
            // Calls the base class directly, because this class's onBackPressed would only show
            // the dialog again.
            super.onBackPressed();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onPositiveButtonClicked(String string) {

    }
}
