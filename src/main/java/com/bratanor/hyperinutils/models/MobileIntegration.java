/*
 * Model of one integration, holding a type and an identifier read from the XML elements
 * mobileIntegrationType and integrationIdentifier, and passed between components as a Parcelable.
 * The IntegrationType enum travels through the parcel as its name string.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratanor.hyperinutils.helpers.IntegrationType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MobileIntegration implements Parcelable {

  @Element(name = "mobileIntegrationType", required = false)
  public IntegrationType type;

  @Element(name = "integrationIdentifier", required = false)
  public String id;

  public MobileIntegration() {

  }

  public String getId() {
    return id;
  }

  public IntegrationType getType() {
    return type;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setType(IntegrationType type) {
    this.type = type;
  }


  // Parcelable implementation below

  private MobileIntegration(Parcel in) {
    // A null string means the type was null when written. Otherwise valueOf maps the name back to
    // the constant, and throws IllegalArgumentException if no IntegrationType has that name.
    String temp = in.readString();
    if (temp != null) {
      type = IntegrationType.valueOf(temp);
    } else {
      type = null;
    }
    id = in.readString();
  }

  public static final Parcelable.Creator<MobileIntegration> CREATOR = new Parcelable.Creator<MobileIntegration>() {
    @Override
    public MobileIntegration createFromParcel(Parcel in) {
      return new MobileIntegration(in);
    }

    @Override
    public MobileIntegration[] newArray(int size) {
      return new MobileIntegration[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    // The type name is written before the id, and the parcel constructor reads them in that same
    // order.
    dest.writeString(this.type != null ? this.type.name() : null);
    dest.writeString(this.id);
  }

}
