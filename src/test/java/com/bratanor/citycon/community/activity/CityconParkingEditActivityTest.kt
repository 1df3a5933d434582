package com.bratanor.citycon.community.activity

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment
import com.bratanor.citycon.community.viewmodels.CityconParkingViewModel
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import com.bratanor.user.db.UserDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Licence plates: the plate editor as the parking info page opens it, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CityconParkingEditActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    init { CommunityRun.centre(app) }

    private val opened = mutableListOf<ActivityController<*>>()

    // the user's LiveData outlives a test: its observers go with their activities
    @After
    fun closeActivities() = opened.forEach { it.pause().stop().destroy() }

    private fun open(plateType: String) = Robolectric.buildActivity(
        CityconParkingEditActivity::class.java,
        Intent(app, CityconParkingEditActivity::class.java).putExtra(CityconParkingEditActivity.REGISTER_PLATE_TYPE, plateType)
    ).setup().also { opened += it }.get()

    private fun CityconParkingEditActivity.editor() =
        await { supportFragmentManager.findFragmentById(R.id.content_frame) as? ParkingEditFragment }

    @Test
    fun withoutTokenThePhoneIsVerifiedBeforeThePrimaryPlateIsSaved() {
        val phone = "+46701115566"
        val member = MembersBackend.logIn(app, phone)
        runBlocking { UserDatabase.getInstance(app).userDao().save(member.copy(userToken = null)) }
        val sent = MembersBackend.backend.outbox().size
        val activity = open(ParkingEditFragment.PRIMARY_LICENSE_PLATE)

        val verification = await { activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? ProfileVerificationFragment }
        val code = await { MembersBackend.backend.outbox().drop(sent).lastOrNull { it.startsWith(phone) } }.split(" ")[1]
        verification.requireView().findViewById<EditText>(R.id.pin_edit).setText(code)
        verification.requireView().findViewById<android.view.View>(R.id.ok).performClick()
        val editor = activity.editor()
        // the verified user, with the token the save needs, is stored on a coroutine; the screen
        // shows the editor again when it sees that user, and the editor's button listens once the
        // editor has loaded it
        val shown = ViewModelProvider(activity).get(CityconParkingViewModel::class.java).communityUser
        await { editor.takeIf { shown.value?.userToken != null && !activity.supportFragmentManager.executePendingTransactions()
            && editor.saveButton.hasOnClickListeners() && editor.user?.userToken != null } }
        editor.plateEditText.text = "PON123"
        editor.ownershipCheckBox.isChecked = true
        editor.saveButton.performClick()
        await { activity.takeIf { it.isFinishing } }

        // the answer is stored on a coroutine
        val stored = await { runBlocking { UserDatabase.getInstance(app).userDao().getSynchronousUser() }?.takeIf { it.registerPlate != null } }
        assertEquals("PON123", stored.registerPlate)
        assertEquals(true, stored.registerPlateVerified)
        assertEquals(null, stored.secondRegisterPlate)
    }

    @Test
    fun theSecondPlateEditorStartsFromTheSecondPlateAndRefusesThePrimaryOne() {
        MembersBackend.logIn(app, "+46701113344")
        val editor = open(ParkingEditFragment.SECOND_LICENSE_PLATE).editor()
        await { editor.plateEditText?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("PRK222", editor.plateEditText.text.toString())
        // her second plate is not verified
        assertFalse(editor.ownershipCheckBox.isChecked)

        editor.plateEditText.text = "prk111"
        editor.requireView().findViewById<CheckBox>(R.id.license_plate_ownership_accepted).isChecked = true
        assertEquals(app.getString(R.string.license_plate_exists), editor.plateEditText.error?.toString())
        assertFalse(editor.saveButton.isEnabled)
        editor.plateEditText.text = "PRK333"
        assertTrue(editor.plateEditText.error == null)
    }
}
