/*
 * Tabbed screen that shows one ContributionInput, read from the launching intent, in five child
 * activities. Each tab gets its own intent carrying a copy of that input. onResume decides each
 * time the screen comes back whether the user is licensed: licensed users get the ad container
 * hidden and " Pro" added to the title, others get an ad loaded. The options menu offers sharing a
 * summary of the same input, plus a Play Store link when unlicensed.
 */
package at.zendavia.taxfee;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import at.zendavia.taxfee.license.LicenseChecker;
import at.zendavia.taxfee.report.ContributionInput;
import at.zendavia.taxfee.view.LStActivity;
import at.zendavia.taxfee.view.NettoActivity;
import at.zendavia.taxfee.view.ProfilActivity;
import at.zendavia.taxfee.view.SVActivity;
import at.zendavia.taxfee.view.StatsActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ReadViewActivity extends TabActivity {
	private TabHost tabHost;
	private ContributionInput taxData;

	private AdView adView;

	@Override
	protected void onResume() {
		super.onResume();
		String subject = getString(R.string.in_app_name);
		// The license is checked again on every resume, so buying while the app is in the
		// background takes effect on return.
		if (LicenseChecker.hasLicense(this)) {
			findViewById(R.id.adContainer).setVisibility(View.GONE);
			subject += " Pro";
		} else if (adView == null){
			try {
				Context c = getApplicationContext();
				String appId = getString(R.string.admob_app_id);
				MobileAds.initialize(c, appId);
				adView = findViewById(R.id.adView);
				AdRequest adReq = new AdRequest.Builder().build();
				adView.loadAd(adReq);
			} catch (Exception e) {
				Log.e("ReadViewActivity", "Load ad failed", e);
			}
		}
		setTitle(subject);
	}

	private void addTab(Class<?> atCls, String label, ContributionInput input,
			int resid) {
		TabHost.TabSpec spec;
		Intent intent;
		spec = tabHost.newTabSpec(label);
		spec.setIndicator(label, getResources().getDrawable(resid));
		intent = new Intent().setClass(this, atCls);
		// Copies the shared input into this tab's intent, so the child activity reads its data
		// from its own intent and not from this activity.
		input.toIntent(intent);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_view);

        if (getIntent().getBooleanExtra("eShowConfirmedToast", false))
    		Toast.makeText(this, "bewilligt", Toast.LENGTH_SHORT).show();

		// Kept in a field because the share menu item needs it after onCreate.
		taxData = ContributionInput.fromIntent(getIntent());
        tabHost = getTabHost();
        addTab(ProfilActivity.class, "Profil", taxData, R.drawable.ic_tab_profil);        
        addTab(NettoActivity.class, "Netto", taxData, R.drawable.ic_tab_netto);        
        addTab(SVActivity.class, "SV *", taxData, R.drawable.ic_tab_sv);        
        addTab(LStActivity.class, "LSt *", taxData, R.drawable.ic_tab_lst);        
        addTab(StatsActivity.class, "LSt", taxData, R.drawable.ic_tab_stats);

        // Defaults to index 1, the "Netto" tab, when the launcher gave no tab index;
        // LicenseActivity supplies one through getDefaultTabIndex.
        int tabIndex = getIntent().getIntExtra("eDefaultTabIndex", 1);
        tabHost.setCurrentTab(tabIndex);

    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	// Both menus are inflated into the same Menu, so the pro entries are added after the share
    	// entry.
    	inflater.inflate(R.menu.share_menu, menu);
    	boolean hasLicense = LicenseChecker.hasLicense(this);
    	if (!hasLicense)
    		inflater.inflate(R.menu.ad_pro_menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    	
    	// Both menu ids fall into the same branch and open the store.
    	case R.id.adFreeOptionsMenu:
    	case R.id.proVersionOptionsMenu:
    		LicenseChecker.openPlayStore(this);
    		return true;

    	case R.id.shareOptionsMenu:
    		taxData.shareSummary(this);
    		return true;
    	}
    	return super.onOptionsItemSelected(item);
    }


}
