/*
 * Steps through a drawing's images, read from app assets, one Next or Previous press at a time,
 * with banner and full-screen ads around them. onCreate fetches the image list for the Id passed
 * in the intent, shows its last image and wires Start, Next and Previous, which all share the
 * one-based step counter and the image list. Next advances through showNextStep, either at once or
 * from the first interstitial's close listener. The second interstitial's close listener only
 * redraws through showCurrentStep. onResume builds both interstitials and onPause drops them, so
 * they exist only while the activity is resumed and the connection check passes.
 */
package com.evdadex.howtodrawflower;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Second extends Activity {

	/**
	 * Read by index step - 1. Start, Next, Previous and both interstitial listeners all read from
	 * it.
	 */
	List<Word> item_data;
	DataManager dataManager;
	String img;
	
	Button btnNext,btnPrevious;
	TextView txtCount,txtTattoo,txtStart;
	RelativeLayout btnStart;
	ImageView imageTatoo;
	/**
	 * One-based number of the step on screen; item_data.get(step - 1) is its image. Start shows item
	 * 0 as step 1, so this begins at 1.
	 */
	int step = 1;
	AlertDialogManager alert = new AlertDialogManager();
	private ConnectionDetector cd;
	

	/**
	 * The first one's close advances a step; the second one's only redraws the current one. Both
	 * are null until onResume builds them, and null again after onPause.
	 */
	InterstitialAd mInterstitialAd,mInterstitialAd1;
	/**
	 * Set true in onPause and false in onResume, so the show checks pass only while the activity
	 * is resumed.
	 */
	boolean interstitialCanceled,interstitialCanceled1;
	
	/**
	 * CountAd counts Next presses since the last interstitial turn. newCount and newCount1 count
	 * Next and Previous presses up to 3; after that, each press resizes the banners.
	 */
	int CountAd=0,newCount=0,newCount1=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);

		
		dataManager = new DataManager(this);
		AdView mAdView = findViewById(R.id.adView);
		AdView mAdView1 = findViewById(R.id.adView1);
		
		btnStart = findViewById(R.id.btnStart);
		btnNext = findViewById(R.id.btnNext);
		btnPrevious = findViewById(R.id.btnPrevious);

		txtCount = findViewById(R.id.txtCount);
		txtTattoo = findViewById(R.id.txtTattoo);
		txtStart = findViewById(R.id.txtStart);
		
		imageTatoo = findViewById(R.id.imageTatoo);
		
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/NewRocker-Regular.ttf");
		
		Typeface tf1 = Typeface.createFromAsset(getAssets(),
				"fonts/Raleway-Regular.ttf");

		Intent intent = getIntent();
		
		final String strId = intent.getStringExtra("Id");
		String strName = intent.getStringExtra("Name");


		// The list must hold at least one item, or get(size - 1) below throws.
		item_data = dataManager.getParticulorImage(strId);
		// The last image shows the finished drawing before the steps start
		img = item_data.get(item_data.size()-1).getImage();

		imageTatoo.setImageBitmap(getBitmapFromAsset(img));
		txtTattoo.setText(strName);
		txtTattoo.setTypeface(tf);
		
		txtStart.setTypeface(tf1);
		txtCount.setTypeface(tf1);
		
		// Banners load only when the ADS_VISIBILITY string resource is exactly YES. onResume gates
		// the interstitials on the same test.
		if (getResources().getString(R.string.ADS_VISIBILITY)
				.equals("YES")) {

			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			mAdView1.loadAd(adRequest);
		}

		btnStart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Start leaves step untouched and relies on it still holding its initial 1.
					img = item_data.get(0).getImage();
					imageTatoo.setImageBitmap(getBitmapFromAsset(img));
					
					btnStart.setVisibility(View.GONE);
					btnNext.setVisibility(View.VISIBLE);
					btnPrevious.setVisibility(View.GONE);
					
					txtCount.setText("1" + "/" + item_data.size());
				
			}
		});


		
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {


	        	// Presses one to three raise newCount to 3. From the fourth press on, the top
	        	// banner is expanded and the second collapsed, using raw pixel heights: 150 on
	        	// Lollipop and later, 90 before.
	        	if(newCount==3)
	        	{
		        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		        		{
		        			mAdView.getLayoutParams().height = 150;
		                    mAdView1.getLayoutParams().height = 0;
		        		}
		        		else
		        		{
		        			mAdView.getLayoutParams().height = 90;
		                    mAdView1.getLayoutParams().height = 0;
		        		}
	                }
	                else
			        {
	                	newCount++;
	                	Log.d("CountAd2", CountAd+"");
			        }

	            // Every (size - 1)th Next press shows the interstitial instead of advancing. Its
	            // close listener calls showNextStep, so the step still moves on. With 6 images,
	            // presses 1 to 4 advance and press 5 waits for the ad. CountAd then restarts at 0.
	            if(CountAd==item_data.size()-2)
	            {
					if (interstitialCanceled == false) 
					{
						if (mInterstitialAd != null && mInterstitialAd.isLoaded()) 
						{
							// The next step is shown once the ad is closed
							mInterstitialAd.show();
							} else {
							// With no loaded ad the step advances at once, so the press is not
							// lost.
							showNextStep();
							}
						}
					
				Log.d("CountAd1", CountAd+"");
	            // Reset whether or not the ad showed. With 2 images, size - 2 is 0, so every Next
	            // press takes this branch.
	            CountAd=0;
			
	            }
	            else
		        {
	                showNextStep();
		        	CountAd++;
		        	Log.d("CountAd3", CountAd+"");
		        }

	            btnPrevious.setVisibility(View.VISIBLE);	   
	            
			}
		}); 
		
       
		
		btnPrevious.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 // The guard keeps step at 1 or more after the decrement.
				 if (step > 1) {
	        			step--;
	        		if(step <= 0){
	        			
	                        txtCount.setText("1" + "/" + item_data.size());
	                        btnPrevious.setVisibility(View.GONE);
	                        btnNext.setVisibility(View.VISIBLE);
	        			
	        		}else{
	        				 // After the decrement, step is the new one-based number. Going back
	        				 // from 3 gives step 2, label 2/N and item 1.
	        				 txtCount.setText("" + step+ "/" + item_data.size());
		        				img = item_data.get(step - 1).getImage();
						
		        					imageTatoo.setImageBitmap(getBitmapFromAsset(img));
		        					btnNext.setVisibility(View.VISIBLE);	   
						
	        			}
        			
	        		// Back at step 1 the second interstitial may show. Closing it redraws the
	        		// current step through showCurrentStep without moving step.
	        		if(step == 1){
	        			
	        			Log.d("TestAd", step+"");
	        			
	        			btnPrevious.setVisibility(View.GONE);
	                    btnNext.setVisibility(View.VISIBLE);	 
	                    
	                    
	        			// The image was already redrawn above, so an ad that is missing or not
	        			// loaded needs no other action.
	        			if (interstitialCanceled1 == false) 
	    				{
	        				if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) 
	    					{
	        					
	        					mInterstitialAd1.show();
								} 

	    					
	    				}
	       			}
				 }

	        	// Previous presses are counted separately and mirror Next from the fourth press
	        	// on. Once both counters reach 3, the button pressed last decides which banner is
	        	// tall.
	        	if(newCount1==3)
	        	{

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
        		{
        			mAdView.getLayoutParams().height = 0;
                    mAdView1.getLayoutParams().height = 150;
        		}
        		else
        		{
        			mAdView.getLayoutParams().height = 0;
                    mAdView1.getLayoutParams().height = 90;
        		}
                }
                else
		        {
                	newCount1++;
		        }
			}		
		}); 
		
	}
	/**
	 * Moves from step to step + 1. With 5 images and step = 4, it shows item 4, sets "5/5", makes
	 * step 5 and hides Next. At the last step it only hides Next.
	 */
	private void showNextStep() {

		 	// At the last step, Next is hidden and the block below is skipped, since step is not
		 	// below size.
		 	if(step==item_data.size())
    		{
    		btnNext.setVisibility(View.GONE);
    		}
    		
    		
		 	
        if (step < item_data.size()) {
            
        	// Left-to-right evaluation adds step + 1 as integers before joining the strings, so
        	// step 2 gives 3/N, not 21/N.
        	txtCount.setText(step + 1 + "/" + item_data.size());
           img = item_data.get(step).getImage();
            imageTatoo.setImageBitmap(getBitmapFromAsset(img));
            // step is raised only after get(step) has read the new image, so the image index stays
            // step - 1.
            step++;
            
            if(step==item_data.size())
    		{
    		btnNext.setVisibility(View.GONE);
    		}
				
        }
	}
	
	/**
	 * Redraws item step - 1 without changing step, the counter text or any button.
	 */
	private void showCurrentStep() {

           img = item_data.get(step-1).getImage();
            imageTatoo.setImageBitmap(getBitmapFromAsset(img));
          

				
        }

	
    private Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = getAssets();

        
        // If open fails, the exception is printed, istr stays null and is passed to decodeStream
        // as is, and close is skipped.
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
        	e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
        	try {
        		istr.close();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
        return bitmap;
    }
    
    @Override
	public void onResume() {
		super.onResume();

		interstitialCanceled = false;
		interstitialCanceled1 = false;
		
		if (getResources().getString(R.string.ADS_VISIBILITY)
				.equals("YES")) {

	        // New ad objects are built on every resume, replacing the ones onPause set to null.
	        CallNewInsertial();
	        CallNewInsertial1();
			
		}
	}
    private void CallNewInsertial() {
		cd = new ConnectionDetector(this);
		// Without a connection mInterstitialAd stays null, so at the ad turn Next falls through to
		// showNextStep.
		if (cd.isConnectingToInternet()) {

			mInterstitialAd = new InterstitialAd(this);

	        mInterstitialAd.setAdUnitId(getString(R.string.AdmobFullScreenAdsID));

			requestNewInterstitial();
			mInterstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {

					// Completes the Next press that showed the ad.
					showNextStep();

				}
			});
		}
	}

	private void requestNewInterstitial() {
		
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		mInterstitialAd.loadAd(adRequest);

	}

	@Override
	public void onPause() {
		
		// With both references dropped, the Next and Previous null checks skip the ads until
		// onResume builds new ones.
		mInterstitialAd = null;
		mInterstitialAd1 = null;
		
		interstitialCanceled = true;
		interstitialCanceled1 = true;
		
		super.onPause();
	}
	
	private void CallNewInsertial1() {
		cd = new ConnectionDetector(this);
		// Without a connection mInterstitialAd1 stays null, and Previous shows no ad at step 1.
		if (cd.isConnectingToInternet()) {

			mInterstitialAd1 = new InterstitialAd(this);

	        mInterstitialAd1.setAdUnitId(getString(R.string.AdmobFullScreenAdsID));

			requestNewInterstitial1();
			mInterstitialAd1.setAdListener(new AdListener() {
				public void onAdClosed() {

					showCurrentStep();

				}
			});
		}
	}
	
	private void requestNewInterstitial1() {
		
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		mInterstitialAd1.loadAd(adRequest);

	}
	
}
