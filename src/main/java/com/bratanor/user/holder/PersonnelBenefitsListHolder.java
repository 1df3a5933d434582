/*
 * Caches the store name and benefit description text views of one list row, found once by id when
 * the holder is created. Binding code then reads them through the getters. Setters replace only
 * the stored references and never change the layout.
 */
package com.bratanor.user.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.commonuser.R;

public class PersonnelBenefitsListHolder extends RecyclerView.ViewHolder {
    public TextView storeName;
    public TextView benefitDescription;

    public PersonnelBenefitsListHolder(View itemView) {
        super(itemView);
        storeName = itemView.findViewById(R.id.store_name);
        benefitDescription = itemView.findViewById(R.id.benefit_description);
    }

    public TextView getBenefitDescription() {
        return benefitDescription;
    }

    public TextView getStoreName() {
        return storeName;
    }

    public void setBenefitDescription(TextView benefitDescription) {
        this.benefitDescription = benefitDescription;
    }

    public void setStoreName(TextView userName) {
        this.storeName = userName;
    }
}
