package com.bratanor.hyperinutils.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.FooterButtonFragmentBuilder;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.percolate.caffeine.ViewUtils;

/**
 * Fragment that represents a button with an image and a badge. The button executes a Click to a {@link Activity} subclass when pressed.
 * The reference to the destination Activity class is provided when creating the fragment as argument.
 *
 */
public class FooterButtonFragment extends Fragment {

    public TextView badgeView;
    public ImageView imageView;
    public String badgeFontName;

    public Class<? extends Activity> destinationClass;
    public Bundle intentExtras;
    public boolean usesWrapper = false;

    public ShoppingCenterProxyInterface shoppingCenterProxy;

    /**
     * Calls the setters straight away, so the fragment's views must already exist; otherwise
     * setImage and setBadgeNumber reach null views.
     */
    public static void applyBuilder(final FooterButtonFragment fragment, Builder builder) {
        fragment.setImage(builder.imageId);
        fragment.setDestination(builder.destinationClass);
        fragment.setBadgeNumber(builder.badgeNumber);
        fragment.setUsesWrapper(builder.usesWrapper);
        fragment.setIntentExtras(builder.intentExtras);
    }

    public FooterButtonFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must implement CommunicatorInterface, or this cast fails.
        this.shoppingCenterProxy = ((CommunicatorInterface) getActivity().getApplicationContext()).getShoppingCenterProxy();
        AppPreferences.getInstance(getActivity().getApplicationContext());

        // The passed arguments to this fragment are handled here; the image and the badge number,
        // which need the views, are applied in onViewCreated.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The class was stored as a Serializable by Builder.build, and this unchecked cast
            // relies on that.
            setDestination((Class<? extends Activity>) arguments.getSerializable(Builder.DESTINATION_CLASS_ARG));
            setUsesWrapper(arguments.getBoolean(Builder.USES_WRAPPER_ARG));
            setIntentExtras(arguments.getBundle(Builder.INTENT_EXTRAS_ARG));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.footer_btn, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Initialize objects
        imageView = ViewUtils.findViewById(view, R.id.btn_img);
        badgeView = ViewUtils.findViewById(view, R.id.btn_badge);
        badgeFontName = getResources().getString(R.string.badge_font);


        /* fonts */

        // Badge font
        Typeface badgeFont = Typeface.createFromAsset(getActivity().getAssets(), badgeFontName);
        final Activity activity = this.getActivity();
        badgeView.setTypeface(badgeFont);
        // Without arguments the badge starts at zero, which hides it.
        Bundle arguments = this.getArguments();
        setBadgeNumber(arguments != null ? arguments.getInt(Builder.BADGE_NUMBER_ARG) : 0);
        if (arguments != null) {
            setImage(arguments.getInt(Builder.IMAGE_ID_ARG));
        }

        // (Default) Button behaviour.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;

                // With the wrapper, the proxy builds the intent; the extras are passed only when
                // present.
                if (usesWrapper) {
                    if (intentExtras != null)
                        intent = shoppingCenterProxy.getWrappedIntent(activity, intentExtras, destinationClass);
                    else
                        intent = shoppingCenterProxy.getWrappedIntent(activity, destinationClass);

                } else {
                    intent = new Intent(activity, destinationClass);

                    if (intentExtras != null)
                        intent.putExtras(intentExtras);
                }

                activity.startActivity(intent);
            }
        };
        imageView.setOnClickListener(listener);
        badgeView.setOnClickListener(listener);
    }

    /**
     * Returns a FooterButtonFragment with the given badge number.
     */
    public FooterButtonFragment setBadgeNumber(int number) {
        // Any number of zero or below hides the badge; its text is still set.
        badgeView.setText(String.valueOf(number));
        int visibility = number > 0 ? View.VISIBLE : View.GONE;
        badgeView.setVisibility(visibility);

        return this;
    }


    /**
     * Returns a FooterButtonFragment with the given destination class.
     */
    public FooterButtonFragment setDestination(Class<? extends Activity> destinationClass) {
        this.destinationClass = destinationClass;
        return this;
    }

    /**
     * Returns a FooterButtonFragment with the given image id.
     */
    public FooterButtonFragment setImage(int imageResId) {
        Drawable imageDrawable = getResources().getDrawable(imageResId);
        imageView.setImageDrawable(imageDrawable);
        return this;
    }

    /**
     * Returns a FooterButtonFragment with the given extras bundle.
     */
    public FooterButtonFragment setIntentExtras(Bundle bundle) {
        this.intentExtras = bundle;
        return this;
    }

    /**
     * Returns a FooterButtonFragment with the given boolean that indicates if the button uses the wrapper;
     */
    public FooterButtonFragment setUsesWrapper(boolean usesWrapper) {
        this.usesWrapper = usesWrapper;
        return this;
    }

    /**
     * Returns a FooterButtonFragment with the given image drawable.
     */
    public FooterButtonFragment setImage(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
        return this;
    }

    /**
     * The Builder should be used when creating a FooterButtonFragment
     */
    public static class Builder implements FooterButtonFragmentBuilder {
        /* Arguments */
        static final String IMAGE_ID_ARG = "image_id_arg";
        static final String DESTINATION_CLASS_ARG = "destination_class_arg";
        static final String BADGE_NUMBER_ARG = "badge_number_arg";
        static final String USES_WRAPPER_ARG = "uses_wrapper_arg";
        static final String INTENT_EXTRAS_ARG = "intent_extras_arg";
        public int imageId;
        public Class<? extends Activity> destinationClass;
        public int badgeNumber = 0;
        public boolean usesWrapper = false;
        public Bundle intentExtras;

        /**
         * Builds the fragment that represents the footer button.
         */
        public FooterButtonFragment build() {
            FooterButtonFragment fragment = new FooterButtonFragment();

            Bundle args = new Bundle();
            args.putInt(IMAGE_ID_ARG, imageId);
            args.putSerializable(DESTINATION_CLASS_ARG, destinationClass);
            args.putInt(BADGE_NUMBER_ARG, badgeNumber);
            args.putBoolean(USES_WRAPPER_ARG, usesWrapper);
            args.putBundle(INTENT_EXTRAS_ARG, intentExtras);
            fragment.setArguments(args);

            return fragment;
        }

        /**
         * Applies the builder directly to an existing fragment instead of through arguments, so
         * that fragment's view must already be created.
         */
        public FooterButtonFragment build(FooterButtonFragment fragment) {
            FooterButtonFragment.applyBuilder(fragment, this);
            return fragment;
        }

        /**
         * Specifies the given image ID parameter as the resource ID of the image.
         */
        @Override
        public Builder footerImageId(int imageId) {
            this.imageId = imageId;
            return this;
        }

        /**
         * Specifies the given destination class as destination of the footer button.
         */
        @Override
        public Builder destinationClass(Class<? extends Activity> destinationClass) {
            this.destinationClass = destinationClass;
            return this;
        }

        /**
         * Specifies the given badge number to be the one showed in the badge.
         */
        @Override
        public Builder badgeNumber(int number) {
            this.badgeNumber = number;
            return this;
        }

        /**
         * Specifies if the destination class needs to be enclosed by the wrapper.
         */
        @Override
        public Builder usesWrapper(boolean usesWrapper) {
            this.usesWrapper = usesWrapper;
            return this;
        }

        /**
         * The given {@link Bundle} will be put to the intent when firing it.
         */
        @Override
        public Builder params(Bundle bundle) {
            this.intentExtras = bundle;
            return this;
        }
    }

}
