package com.bratanor.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratanor.app.R;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.percolate.caffeine.ViewUtils;

/**
 * One of the front page's main buttons: an image and a text over a colour, with a badge. A press
 * opens the destination Activity class, through the proxy's wrapper when usesWrapper is set.
 * The setters reach the views, so they are called once the fragment's view exists.
 */
public class MainButtonFragment extends Fragment {

    public View background;
    public ImageView imageView;
    public TextView textView;
    public TextView badgeView;

    public Class<? extends Activity> destinationClass;
    public boolean usesWrapper = false;

    public ShoppingCenterProxyInterface shoppingCenterProxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.shoppingCenterProxy = ((CommunicatorInterface) getActivity().getApplicationContext()).getShoppingCenterProxy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_button, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        background = ViewUtils.findViewById(view, R.id.main_btn_background);
        imageView = ViewUtils.findViewById(view, R.id.main_btn_img);
        textView = ViewUtils.findViewById(view, R.id.main_btn_text);
        badgeView = ViewUtils.findViewById(view, R.id.main_btn_badge);

        final Activity activity = getActivity();
        view.setOnClickListener(v -> {
            Intent intent = usesWrapper
                    ? shoppingCenterProxy.getWrappedIntent(activity, destinationClass)
                    : new Intent(activity, destinationClass);
            activity.startActivity(intent);
        });
    }

    public MainButtonFragment setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        return this;
    }

    public MainButtonFragment setText(String text) {
        textView.setText(text);
        return this;
    }

    public MainButtonFragment setColor(int color) {
        background.setBackgroundColor(color);
        return this;
    }

    public MainButtonFragment setDestination(Class<? extends Activity> destinationClass) {
        this.destinationClass = destinationClass;
        return this;
    }

    public MainButtonFragment setUsesWrapper(boolean usesWrapper) {
        this.usesWrapper = usesWrapper;
        return this;
    }

    /**
     * A number of zero or below hides the badge.
     */
    public MainButtonFragment setBadgeNumber(int number) {
        badgeView.setText(String.valueOf(number));
        badgeView.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        return this;
    }
}
