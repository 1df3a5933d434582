/*
 * Edits one of the user's two registered license plates, chosen by the plate type read back from
 * the arguments that getInstance builds. After the view is created, the user is requested through
 * a callback object, and the views and strings are then looked up. validatePlate sets the error
 * text, the ownership warning and whether save is enabled. When onUserLoaded receives a user, it
 * is merged into the held user, saved to the repository and the host activity is finished. On an
 * error the save controls are restored and a generic message is shown.
 */
package com.bratanor.citycon.community.fragment.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.citycon.community.R;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.helpers.ErrorHelper;
import com.bratanor.hyperinutils.helpers.KeyboardHelper;
import com.bratanor.hyperinutils.helpers.LicensePlateValidator;
import com.bratanor.user.interfaces.CommunityUserI;
import com.bratanor.user.model.User;
import com.bratanor.user.repositories.UserRepository;
import com.percolate.caffeine.ViewUtils;

import kotlin.Unit;

import app.parking.benefit.PlateCheckChangeListener;
import app.parking.benefit.PlateSubmitClickListener;
import app.parking.benefit.PlateTextWatcher;
import app.parking.benefit.PlateUserCallback;

/**
 * Description: 车牌编辑视图
 */

public class ParkingEditFragment extends DefaultBratanorFragment {

    /**
     * These are the two values plateType can take; validatePlate uses them to decide which other
     * plate slot a duplicate is checked against.
     */
    public static final String PRIMARY_LICENSE_PLATE = "PRIMARY_LICENSE_PLATE";
    public static final String SECOND_LICENSE_PLATE = "SECOND_LICENSE_PLATE";


    /**
     * When hasRegisteredPlate is true but hasUserPlate is false, validatePlate marks the plate as
     * an error whatever text was typed.
     */
    public boolean hasUserPlate;
    public boolean hasRegisteredPlate;
    /**
     * When true, save stays disabled and the warning stays visible until the ownership box is
     * checked.
     */
    public boolean ownershipRequired = false;

    public TextView plateEditText;
    public View progressBar;
    public CheckBox ownershipCheckBox;
    public Button saveButton;
    public View ownershipWarning;

    public CommunityUserI user;
    public String plateType;
    public LicensePlateValidator plateValidator;
    public UserRepository userRepository;

    public String plateErrorText;
    public String plateHintText;
    public String plateExistsText;
    public String initialPlate;
    public String fragmentTitle;

    /**
     * The initial plate is written before the watcher is added, so this prefill is not reported to
     * the watcher.
     */
    public static void setupPlateEditor(ParkingEditFragment plateViewReference) {
        plateViewReference.plateEditText.setText(plateViewReference.initialPlate);
        plateViewReference.plateEditText.addTextChangedListener(new PlateTextWatcher(plateViewReference));
    }


    /**
     * Sends checkbox toggles and save clicks to listener objects that hold this fragment; the
     * checkbox and button must already have been found by initResources.
     */
    public static void setupListeners(ParkingEditFragment plateViewReference) {
        plateViewReference.ownershipCheckBox.setOnCheckedChangeListener(new PlateCheckChangeListener(plateViewReference));
        plateViewReference.saveButton.setOnClickListener(new PlateSubmitClickListener(plateViewReference));
    }


    /**
     * The argument key must match the one read in initFromArgs, and the type must be non-null
     * because validatePlate calls plateType.equals on it.
     */
    public static ParkingEditFragment getInstance(String registerPlateType) {
        ParkingEditFragment parkingEditFragment = new ParkingEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("register plate key", registerPlateType);
        parkingEditFragment.setArguments(bundle);
        return parkingEditFragment;
    }


    /**
     * Returns Unit so it fits a Kotlin callback; this.user is cast to User, so it must hold a User
     * instance. The activity is finished only while one is attached, and the save button is made
     * clickable either way.
     */
    public Unit onUserLoaded(User user) {
        ((User) this.user).update(user);
        userRepository.save((User) this.user);

        if (getActivity() != null) {
            getActivity().finish();
        }

        saveButton.setClickable(true);
        return Unit.INSTANCE;
    }


    /**
     * Re-enables the save button, hides the progress bar and shows a message built from the
     * error's message id.
     */
    public Unit onUserLoadError(ApiErrorEntity error) {
        saveButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        saveButton.setClickable(true);

        ErrorHelper.showGenericError(getActivity(), error.getErrorMessagesId());
        return Unit.INSTANCE;
    }

    /**
     * Combines a plate check and an ownership check. Example: type PRIMARY, text ABC1, second
     * plate abc1 and the box checked gives the exists error and save is disabled. The same case
     * with the box unchecked shows no error, but save still stays disabled because the text is not
     * empty.
     */
    public final void validatePlate(String licensePlate) {

        boolean ownership = true;
        boolean plate = true;

        // A registered plate without a user plate fails at once, and the duplicate checks below
        // are skipped.
        if (!hasUserPlate && hasRegisteredPlate) {
            plateEditText.setError(plateErrorText);
            plate = false;
        } else {
            // The comparison ignores case, runs only while the ownership box is checked, and
            // always tests against the user's other plate slot.
            if (plateType.equals(PRIMARY_LICENSE_PLATE) && !Strings.isNullOrEmpty(licensePlate) && licensePlate.equalsIgnoreCase(user.getSecondRegisterPlate()) && ownershipCheckBox.isChecked()) {
                plateEditText.setError(plateExistsText);
                plate = false;
            } else if (plateType.equals(SECOND_LICENSE_PLATE) && !Strings.isNullOrEmpty(licensePlate) && licensePlate.equalsIgnoreCase(user.getRegisterPlate()) && ownershipCheckBox
                    .isChecked()) {
                plateEditText.setError(plateExistsText);
                plate = false;
            } else {
                plateEditText.setError(null);
            }
        }

        // The ownership check is independent of the plate check, so both the warning and a plate
        // error can show together.
        if (ownershipRequired && !ownershipCheckBox.isChecked()) {
            ownershipWarning.setVisibility(View.VISIBLE);
            ownership = false;
        } else {
            ownershipWarning.setVisibility(View.GONE);
        }

        boolean isValid = ownership && plate;
        // Even when both checks pass, save needs the ownership box checked unless the field is
        // empty, so an empty field can be saved without the box.
        saveButton.setEnabled(isValid && (ownershipCheckBox.isChecked() || Strings.isNullOrEmpty(licensePlate)));
    }

    @Override
    public void initFromArgs(Bundle args) {
        super.initFromArgs(args);
        // plateType stays null if the argument is missing.
        this.plateType = args.getString("register plate key");
    }

    @Override
    public void initResources(View result) {
        super.initResources(result);
        TextView parkRegisterHelpTitle = (TextView) ViewUtils.findViewById(result, R.id.register_plate_help_title);
        TextView parkRegisterHelp = (TextView) ViewUtils.findViewById(result, R.id.register_plate_help);

        plateEditText = (TextView) ViewUtils.findViewById(result, R.id.register_plate_edit);
        progressBar = ViewUtils.findViewById(result, R.id.progressBar);
        ownershipCheckBox = (CheckBox) ViewUtils.findViewById(result, R.id.license_plate_ownership_accepted);
        ownershipWarning = ViewUtils.findViewById(result, R.id.license_plate_ownership_warning);
        saveButton = (Button) ViewUtils.findViewById(result, R.id.save);

        // The strings are resolved through getContext, so this needs the fragment to be attached.
        fragmentTitle = getContext().getString(R.string.view_profile_drawer_item_title);
        plateErrorText = getContext().getString(R.string.license_plate_error_text);
        plateHintText = getContext().getString(R.string.license_plate_hint_text);
        plateExistsText = getContext().getString(R.string.license_plate_exists);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Called only for its effect; the returned instance is discarded.
        CommunityProxy.Companion.getInstance(getActivity().getApplicationContext());
        plateValidator = new LicensePlateValidator(getActivity());
        userRepository = UserRepository.Companion.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class's automatic event logging for this screen; unlike the sibling
        // fragments, it sets no logEventName.
        disableAutomaticEventLogging = true;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.parking_benefit_view, container, false);
        // The view passed in is the root layout itself, so a press that reaches the root hides the
        // keyboard and clears focus.
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!(view instanceof EditText)) {
                        KeyboardHelper.forceHideKeyboard(getActivity());
                        view.clearFocus();
                    }
                }

                // Returning true consumes every touch event that reaches the root.
                return true;
            }
        });
        return inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard tied to the plate field whenever the fragment pauses.
        ViewUtils.closeKeyboard(getActivity(), plateEditText);
    }

    @Override
    public void onResume() {
        super.onResume();
        // fragmentTitle is filled in initResources, so this relies on onViewCreated having already
        // run.
        setTitle(fragmentTitle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user request is issued before the views and strings are looked up on the next line.
        userRepository.getUser(new PlateUserCallback(this));
        initResources(view);
        plateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    plateEditText.setHint(plateHintText);
                    KeyboardHelper.showKeyboard(getActivity());
                } else {
                    // The hint text shows only while the field has focus.
                    plateEditText.setHint("");
                }
            }
        });
    }

    @Override
    public void restoreTitle() {
        // No-op: the title is set in onResume.
    }
}
