/*
 * Shows the details of one offer that arrives as a parcelable intent extra. onCreate fills the
 * texts, picks how to show the images, and applies resource flags that hide the gradients. It then
 * sets up the two call-to-action buttons. If the offer names a store, the store data is fetched
 * again, and onStoreLoaded swaps in the fetched store and runs setupClickListeners a second time.
 * The view fields are read in onCreate only after super.onCreate returns, so they must be bound by
 * then.
 */
package com.bratanor.hyperinutils.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.common.base.Strings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.StoreWebservice;
import com.bratanor.hyperinutils.helpers.BlurListener;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.view.CallToActionComponentView;
import com.bratanor.hyperinutils.view.SliderView;
import com.squareup.picasso.Picasso;

import kotlin.Unit;

import app.main.ImageBlurCallback;

public class OfferDetailsView extends DefaultBratanorActivity {

    /**
     * Intent extra key; the intent must carry a parcelable Offer under this key, because onCreate
     * reads offer.getStore() with no null check.
     */
    public static final String OFFER = "offer";

    public Offer offer;
    /**
     * Starts as the store embedded in the offer and is replaced by the fetched store once
     * StoreWebservice answers.
     */
    public Store store;

    public SliderLayout sliderLayout;
    public ImageView singleImageView;
    public TextView storeNameView;
    public TextView offerTitleView;
    public TextView offerDescriptionView;
    public TextView offerFirstRowView;
    public TextView offerSecondRowView;
    public CallToActionComponentView callToActionStore;
    public CallToActionComponentView callToActionStoreLocation;
    public ShoppingCenterProxyInterface shoppingCenterProxy;
    public ImageView topGradientView;
    public ImageView bottomGradientView;

    public FirebaseCrashlytics crashlytics;

    @Override
    public void initSetContentView() {
        setContentView(R.layout.offer_details_view);
    }

    @Override
    public void loadViews() {
        super.loadViews();
        sliderLayout = (SliderLayout) findViewById(R.id.slider);
        singleImageView = (ImageView)findViewById(R.id.single_image_view);
        storeNameView = (TextView) findViewById(R.id.store_name);
        offerTitleView = (TextView) findViewById(R.id.offer_title);
        offerDescriptionView = (TextView) findViewById(R.id.offer_description);
        offerFirstRowView = (TextView) findViewById(R.id.offer_first_row);
        offerSecondRowView = (TextView) findViewById(R.id.offer_second_row);
        callToActionStore = (CallToActionComponentView) findViewById(R.id.call_to_action_store);
        callToActionStoreLocation = (CallToActionComponentView) findViewById(R.id.call_to_action_store_location);
        topGradientView = (ImageView) findViewById(R.id.top_gradient);
        bottomGradientView = (ImageView) findViewById(R.id.bottom_gradient);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        crashlytics = FirebaseCrashlytics.getInstance();
        shoppingCenterProxy = ((CommunicatorInterface) getApplicationContext()).getShoppingCenterProxy();
        // Launchers pass the offer under the OFFER key.
        offer = getIntent().getParcelableExtra(OFFER);

        store = offer.getStore();
        if (store != null) {
            // The lambda parameter shadows the field; the fetched store reaches the field only
            // through onStoreLoaded. On failure the offer's own store stays in place and the error
            // goes to Crashlytics.
            new StoreWebservice(getApplicationContext()).getStoreData(store.getId(), store -> {
                onStoreLoaded(store);
                return Unit.INSTANCE;
            }, (VolleyError error) -> {
                Log.e("Error", "Failed to parse store details");
                error.printStackTrace();
                crashlytics.recordException(error);
            });
        }

        if (!getResources().getBoolean(R.bool.offer_image_top_gradient_visible)) {
            topGradientView.setVisibility(View.GONE);
        }

        if (!getResources().getBoolean(R.bool.offer_image_bottom_gradient_visible)) {
            bottomGradientView.setVisibility(View.GONE);
        }

        // Images
        if (!offer.getImages().isEmpty() && offer.getImages().size() > 1) {
            for (String imageUrl : offer.getImages()) {
                BaseSliderView slider = new SliderView(this);
                slider.setScaleType(BaseSliderView.ScaleType.CenterInside);
                slider.setOnImageLoadListener(new BlurListener());
                slider.image(imageUrl);
                sliderLayout.addSlider(slider);
            }

            // This is the same view as bottomGradientView, so multi-image offers never show the
            // bottom gradient, whatever the resource flag says.
            findViewById(R.id.bottom_gradient).setVisibility(View.GONE);
            singleImageView.setVisibility(View.GONE);
        } else if (offer.getImages().size() == 1) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            String imageUrl = offer.getImages().get(0);
            // fit() sizes the image to the ImageView's measured bounds, and centerInside keeps the
            // whole image visible.
            Picasso.with(this).load(imageUrl).fit().centerInside().into(singleImageView, new ImageBlurCallback(this));
        } else {
            sliderLayout.setVisibility(View.GONE);
            if (!getResources().getBoolean(R.bool.offer_fallback_image_gradient_visible)) {
                bottomGradientView.setVisibility(View.GONE);
                topGradientView.setVisibility(View.GONE);
            }

            // The top gradient can already be gone from the flag checked earlier or from the
            // fallback flag just above. When it is gone, the back icon gets the placeholder tint.
            if (topGradientView.getVisibility() == View.GONE) {
                tintBackIcon(getResources().getColor(R.color.offer_details_placeholder_items_tint));
            }
            Picasso.with(this).load(R.drawable.im_offer_img_placeholder).fit()
                    .centerCrop().into(singleImageView);
        }

        if (!Strings.isNullOrEmpty(offer.getStoreName())) {
            storeNameView.setText(offer.getStoreName());
        } else {
            storeNameView.setVisibility(View.GONE);
        }

        offerTitleView.setText(offer.getTitle());
        offerFirstRowView.setText(offer.getDescription1());
        offerSecondRowView.setText(offer.getDescription2());
        offerDescriptionView.setText(offer.getLongDescription());

        storeNameView.setTypeface(mMainTypeface);
        offerTitleView.setTypeface(mMainTypeface);
        offerFirstRowView.setTypeface(mBoldTypeface);
        offerSecondRowView.setTypeface(mBoldTypeface);
        offerDescriptionView.setTypeface(mMainTypeface);

        setupClickListeners();
        initOverlayToolbar();
    }

    /**
     * Runs once from onCreate and again after the store loads. setOnClickListener replaces the
     * earlier listener, so running it again does not stack handlers. Visibility is only ever
     * switched to VISIBLE here, so a button shown on the first run stays shown.
     */
    public final void setupClickListeners() {
        if(!Strings.isNullOrEmpty(offer.getStoreName())) {
            callToActionStore.setVisibility(View.VISIBLE);

            // The location button needs both a map location for the current store and the floor
            // map enabled in resources. On the second run this check sees the fetched store.
            if(shoppingCenterProxy.storeHasLocationInMap(store) && getResources().getBoolean(R.bool.floor_map_visible)) {
                callToActionStoreLocation.setVisibility(View.VISIBLE);
            }
        }

        callToActionStore.setOnClickListener((v) -> {
            Intent intent = new Intent(this, StoreDetailsView.class);
            intent.putExtra("storeId", offer.getStoreId());
            startActivity(intent);
        });

        callToActionStoreLocation.setOnClickListener((v) -> {
            // The second component of the proxy's map info is used as the target activity class.
            Intent intent = new Intent(this, shoppingCenterProxy.getMapInfo().component2());
            intent.putExtra("storeId", offer.getStoreId());
            // Reads the space code from the current store, which is the fetched one once it has
            // loaded.
            intent.putExtra("spaceId", store.getSpaceCode());
            startActivity(intent);
        });
    }

    /**
     * Callback for the store fetch. It stores the fresh Store and re-evaluates the buttons, whose
     * map check and space code both depend on it.
     */
    public final void onStoreLoaded(Store store) {
        this.store = store;
        this.setupClickListeners();
    }
}
