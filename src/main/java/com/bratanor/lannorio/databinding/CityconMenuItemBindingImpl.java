/*
 * Renders one MenuItem into a layout made of a root RelativeLayout, an icon and a text.
 * setMenuItem or invalidateAll marks the binding dirty and requests a rebind. executeBindings then
 * reads every property of the item and pushes all of them to the views together.
 */
package com.bratanor.lannorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bratanor.lannorio.BR;
import com.bratanor.lannorio.data.MenuItem;
import com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt;

/**
 * Applies each MenuItem property to the icon, root and text through the Bratanor binding adapters.
 */
public class CityconMenuItemBindingImpl extends CityconMenuItemBinding {

  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  /**
   * Bit 0x1 marks a new menuItem and 0x2 marks invalidateAll. The constructor's invalidateAll call
   * replaces the all-ones start value.
   */
  public long mDirtyFlags = -1L;

  public CityconMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots with no id map: root, icon and text are all found by their layout tags, which
    // the constructor then clears.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private CityconMenuItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
    );
    this.icon.setTag(null);
    final android.widget.RelativeLayout _boundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0 = _boundView0;
    this.mboundView0.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.menuItem is accepted. Any other id returns false and changes nothing.
    if (BR.menuItem == variableId) {
      setMenuItem((MenuItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMenuItem(@Nullable MenuItem menuItem) {
    this.mMenuItem = menuItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.menuItem);
    // The rebind is only scheduled, so several setMenuItem calls before it runs lead to one pass
    // that uses the last item.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so changes inside a MenuItem do not reach the views until
    // setMenuItem or invalidateAll is called again.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a setter called meanwhile schedules a fresh
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MenuItem menuItem = mMenuItem;
    int menuItemElevation = 0;
    int menuItemBgRes = 0;
    int menuItemFullWidth = 0;
    int menuItemIconRes = 0;
    int menuItemSize = 0;
    int menuItemIconTintColor = 0;
    String menuItemText = null;

    if ((dirtyFlags & 0x3L) != 0) {


      // With a null item, every number stays 0 and the text stays null. Those defaults are still
      // pushed to the views below, which resets them.
      if (menuItem != null) {
        // read menuItem.elevation
        menuItemElevation = menuItem.elevation();
        // read menuItem.bgRes
        menuItemBgRes = menuItem.bgRes();
        // read menuItem.fullWidth
        menuItemFullWidth = menuItem.fullWidth();
        // read menuItem.iconRes
        menuItemIconRes = menuItem.getIconRes();
        // read menuItem.size
        menuItemSize = menuItem.size();
        // read menuItem.iconTintColor
        menuItemIconTintColor = menuItem.iconTintColor();
        // read menuItem.text
        menuItemText = menuItem.getText();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Either flag bit reapplies all seven properties at once, because changes are not tracked
      // per property.
      BratanorBindingAdaptersKt.imageViewDimens(this.icon, menuItemSize);
      BratanorBindingAdaptersKt.imageViewResource(this.icon, menuItemIconRes);
      BratanorBindingAdaptersKt.imageViewSrcTint(this.icon, menuItemIconTintColor);
      BratanorBindingAdaptersKt.imageViewElevation(this.icon, menuItemElevation);
      BratanorBindingAdaptersKt.imageViewBackgroundResource(this.icon, menuItemBgRes);
      // The root container is sized from fullWidth through the same dimens adapter that sizes the
      // icon from size.
      BratanorBindingAdaptersKt.imageViewDimens(this.mboundView0, menuItemFullWidth);
      TextViewBindingAdapter.setText(this.text, menuItemText);
    }
  }
}
