/*
 * Holds the two views of a list header row, looked up once by id when the holder is built so
 * binding code avoids repeated lookups. Getters return the current references. Setters only swap
 * the stored references and never change the inflated layout.
 */
package com.bratanor.user.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.commonuser.R;

public class PersonnelBenefitsListHeaderHolder extends RecyclerView.ViewHolder {
    public ImageView selector;
    public TextView  storeNameFirstCharacter;

    public PersonnelBenefitsListHeaderHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks the id, leaving the field null.
        storeNameFirstCharacter = itemView.findViewById(R.id.name);
        selector = itemView.findViewById(R.id.currentPosition);
    }

    public ImageView getSelector() {
        return selector;
    }

    public TextView getStoreNameFirstCharacter() {
        return storeNameFirstCharacter;
    }

    public void setSelector(ImageView selector) {
        this.selector = selector;
    }

    public void setStoreNameFirstCharacter(TextView storeNameFirstCharacter) {
        this.storeNameFirstCharacter = storeNameFirstCharacter;
    }
}
