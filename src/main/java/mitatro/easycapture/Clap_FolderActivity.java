/*
 * Shows the files of the Clap2Camera folder at the storage root as a grid, sorted by
 * FileModifiedComparator. onCreate lists the folder once into three collections in the same order.
 * filePaths and fileNames feed the grid adapter, and imagePaths feeds the full-screen pager, so a
 * grid position is also a pager index. The dialogs pass their position and this activity to
 * listener classes. Ads are set up alongside: a native banner loader, an AdMob interstitial loaded
 * only when AppFlags.adsEnabled, and a delayed DailyAdCheckRunnable.
 */
package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.viewpager.transforms.effects.PagerEffectTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("NewApi")
public class Clap_FolderActivity extends Activity {

	RelativeLayout rootLayout;
	LinearLayout linearContainer;

	RelativeLayout relativeContainer;
	NativeBannerAd bannerAd;
	ShimmerFrameLayout shimmerContainer;
	LoadingSpinner spinner;
	com.google.android.gms.ads.InterstitialAd adMobInterstitial;
	InterstitialAd facebookInterstitial;
	
	View placeholderView;

	// Empty until a listing fills them, so the grid shows none when there is no folder.
	private String fileNames[] = new String[0];
	String[] filePaths = new String[0];

	GridView gridView;
	ArrayList<String> imagePaths;
	private File folder;
	private File[] files = new File[0];
	int selectedPosition = 0;

	MyWorkAdapter adapter;
	private LinearLayout noFavoritesLayout;

	ImageView titleImage;
	ViewPager viewPager;
	ImagePagerAdapter pagerAdapter;
	ImageView noButton, yesButton;
	Dialog deleteDialog;

	/**
	 * Reads a string from the private "pref" store, giving "0" when the key was never saved.
	 */
	String getPreference(String key) {
		return getSharedPreferences("pref", MODE_PRIVATE).getString(key, "0");
	}

	/**
	 * Opens a full-screen, title-less dialog that pages through imagePaths starting at position.
	 * The 100-pixel side padding with clipToPadding off lets neighbouring pages show at the edges.
	 * The share, delete and home buttons get the position the dialog opened at, not the page later
	 * swiped to.
	 */
	void showZoomDialog(int position) {
		try {
			Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setContentView(R.layout.clap_image_zoomdialog);
			viewPager = (ViewPager) dialog.findViewById(R.id.container);
			viewPager.setPageTransformer(true, new PagerEffectTransformer());
			viewPager.setClipToPadding(false);
			viewPager.setPadding(100, 0, 100, 0);
			pagerAdapter = new ImagePagerAdapter(getApplicationContext(), imagePaths);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(position);
			((ImageView) dialog.findViewById(R.id.share)).setOnClickListener(new ShareImageClickListener(this, position));
			((ImageView) dialog.findViewById(R.id.delete)).setOnClickListener(new ItemDeleteClickListener(this, position));
			((ImageView) dialog.findViewById(R.id.home)).setOnClickListener(new OpenHomeClickListener(this, dialog));
			dialog.show();
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * commit writes synchronously, so the value is stored when this returns.
	 */
	void savePreference(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Kept in a field, so each call replaces the previous dialog reference.
	 */
	void showDeleteDialog(int position) {
		deleteDialog = new Dialog(this, R.style.TransparentBackground);
		deleteDialog.setContentView(R.layout.clap_delete_dialog);
		yesButton = (ImageView) deleteDialog.findViewById(R.id.yes);
		noButton = (ImageView) deleteDialog.findViewById(R.id.no);
		titleImage = (ImageView) deleteDialog.findViewById(R.id.save_title);
		titleImage.setBackgroundResource(R.drawable.delete_title);
		yesButton.setOnClickListener(new DeleteFileClickListener(this, position));
		noButton.setOnClickListener(new DismissClickListener(this));
		deleteDialog.show();
	}

	public final void loadBannerAd() {

		bannerAd = new NativeBannerAd(getApplicationContext(),
				AdIds.fbNativeBannerId);

		bannerAd.setAdListener(new NativeAdLoadListener( this ));

		bannerAd.loadAd();

	}

	/**
	 * Finishes this screen and opens the home screen instead of returning to whatever lies below.
	 */
	@Override
	public void onBackPressed()
	{

		finish();
		startActivity(new Intent(Clap_FolderActivity.this, Clap_HomeActivity.class));
	}

	@SuppressLint({ "WrongConstant", "LongLogTag" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clap_activity_folder);

		placeholderView = new View(this);

		adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
		adMobInterstitial.setAdUnitId(AdIds.admobInterstitialId);

		spinner = new LoadingSpinner(this, R.drawable.spinner);

		rootLayout = findViewById(R.id.rel);

		shimmerContainer = findViewById(R.id.native_ad_container1);
		shimmerContainer.startShimmer();

		imagePaths = new ArrayList<String>();

		// Posted 3 seconds after creation; it runs even if the activity has finished by then.
		new Handler().postDelayed(new DailyAdCheckRunnable(this), 3000);

		noFavoritesLayout = (LinearLayout) findViewById(R.id.ll_nofav);



		// A folder is chosen only when storage is mounted. Otherwise folder stays null, the arrays
		// stay empty and the empty-state layout is shown.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Log.i("in else of sd card found", "else");
			folder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Clap2Camera/");
			// The mkdirs result is ignored; the isDirectory check below decides whether to list.
			folder.mkdirs();
		} else {
			Toast.makeText(Clap_FolderActivity.this, "Error! No SDCARD Found!",
					Toast.LENGTH_LONG).show();
		}

		if (folder != null && folder.isDirectory()) {
			files = folder.listFiles();
			// null when the folder can't be read, for example without the storage permission
			if (files == null) files = new File[0];
			Arrays.sort(files, new FileModifiedComparator(this));

			filePaths = new String[files.length];
			fileNames = new String[files.length];
			// Fills the three collections in sorted order so grid and pager indices match.
			for (int i = 0; i < files.length; i++) {
				filePaths[i] = files[i].getAbsolutePath();
				fileNames[i] = files[i].getName();
				imagePaths.add(filePaths[i]);

			}

		}

		if (files.length == 0) {
			noFavoritesLayout.setVisibility(View.VISIBLE);
		}

		gridView = (GridView) findViewById(R.id.gridviewimage);
		adapter = new MyWorkAdapter(Clap_FolderActivity.this, filePaths, fileNames);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));

		// The AdMob interstitial loads only when ads are on, and its listener is attached after
		// loadAd.
		if (AppFlags.adsEnabled == true)

		{
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
			adMobInterstitial.loadAd(adRequest);
			adMobInterstitial.setAdListener(new AdListenerAdapter(this));
		}
	}

}
