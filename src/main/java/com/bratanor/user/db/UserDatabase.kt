/*
 * Keeps the app's user record in a Room database with a single entity table and hands out one
 * shared instance. The first getInstance call builds the database under a lock. It registers two
 * schema migrations, which Room chains by version number, and opens the file on a background
 * coroutine. When the file is newly created, a callback copies profile values from app preferences
 * into a User row and, for a logged-in user, then removes those preference keys. The volatile
 * instance field is the only shared state, and destroyInstance only drops that reference, so the
 * next call builds again.
 */
package com.bratanor.user.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.common.base.Strings
import com.bratanor.hyperinutils.helpers.BirthDateValidator
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.model.Child
import com.bratanor.user.model.CommunityPreference
import com.bratanor.user.model.User

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.user.profile.UserProfileField as Keys

/**
 * A device holding version 1 or 2 is upgraded through the migrations below, and after migrating
 * Room checks that the table matches the User entity. Any column change on User therefore needs a
 * new migration and a higher version here.
 */
@Database(
    entities = [User::class],
    version = 3,
)
abstract class UserDatabase : RoomDatabase() {

    /**
     * Room generates the implementation; callers reach it through getInstance(context).userDao(),
     * as the creation callback below does.
     */
    abstract fun userDao(): UserDao

    companion object {
        /**
         * Volatile so that a thread seeing a non-null value in the unlocked check in getInstance
         * also sees the fully built database that was assigned inside the lock.
         */
        @Volatile
        private var instance: UserDatabase? = null

        /**
         * SQLite only accepts ADD COLUMN with NOT NULL when a default is given; every existing row
         * receives that default.
         */
        private val MIGRATION_2_3 =
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Adding new field consentDocumentsAccepted to user table
                    database.execSQL("ALTER TABLE user ADD `consentDocumentsAccepted` TEXT NOT NULL DEFAULT ''")
                }
            }

        private val MIGRATION_1_2 =
            object : Migration(1, 2) {
                // Rebuilds the table in create, copy, drop, rename order because SQLite's ALTER
                // TABLE cannot change the definition of existing columns. The copy names its
                // columns, so emailSendingAccepted and emailSendingAcceptedDate, which the SELECT
                // does not read, start as NULL in every copied row. The NOT NULL columns stores,
                // loggedIn, communityPreferences, children and ageLimitAccepted must hold values
                // in the old rows, or the INSERT fails.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Creating new user table
                    database.execSQL(
                        """
                CREATE TABLE IF NOT EXISTS `new_user` (`dbId` INTEGER NOT NULL, `communityId` TEXT, 
                `userToken` TEXT, `firstName` TEXT, `lastName` TEXT, `emailAddress` TEXT, 
                `phoneNumber` TEXT, `termsOfServiceAccepted` INTEGER, `termsOfServiceAcceptedDate` TEXT,
                `personnelUser` INTEGER,
                `stores` TEXT NOT NULL, 
                `loggedIn` INTEGER NOT NULL, `postalCode` TEXT, `dateOfBirth` TEXT, 
                `joinedDate` INTEGER, `smsSendingAccepted` INTEGER,
                `smsSendingAcceptedDate` TEXT,
                `emailSendingAccepted` INTEGER, 
                `emailSendingAcceptedDate` TEXT,
                `gender` TEXT, `privacyPolicyAccepted` INTEGER, 
                `communityPreferences` TEXT NOT NULL, `children` TEXT NOT NULL, 
                `referralCode` TEXT, `registerPlate` TEXT, `secondRegisterPlate` TEXT, 
                `registerPlateVerified` INTEGER, 
                `secondRegisterPlateVerified` INTEGER, `ageLimitAccepted` INTEGER NOT NULL, 
                `updated` TEXT, 
                PRIMARY KEY(`dbId`))
            """,
                    )
                    // Copying data from user table to new_user table
                    database.execSQL(
                        "INSERT INTO new_user (dbId, communityId, userToken, firstName, " +
                            "lastName, " +
                            "emailAddress, phoneNumber, termsOfServiceAccepted, " +
                            "termsOfServiceAcceptedDate, personnelUser, stores, loggedIn, postalCode, " +
                            "dateOfBirth, joinedDate, smsSendingAccepted, smsSendingAcceptedDate, " +
                            "gender, privacyPolicyAccepted, communityPreferences, children, " +
                            "referralCode, registerPlate, secondRegisterPlate, " +
                            "registerPlateVerified, secondRegisterPlateVerified, " +
                            "ageLimitAccepted, updated) " +
                            "SELECT dbId, communityId, userToken, firstName, lastName, " +
                            "emailAddress, phoneNumber, " +
                            "termsOfServiceAccepted, termsOfServiceAcceptedDate, personnelUser, stores, " +
                            "loggedIn, postalCode, " +
                            "dateOfBirth, joinedDate, smsSendingAccepted, smsSendingAcceptedDate, " +
                            "gender, privacyPolicyAccepted, communityPreferences, children, " +
                            "referralCode, registerPlate, " +
                            "secondRegisterPlate, " +
                            "registerPlateVerified, secondRegisterPlateVerified, ageLimitAccepted, " +
                            "updated " +
                            "FROM user",
                    )
                    // Removing old user table
                    database.execSQL("DROP TABLE user")
                    // Renaming new_user table to user
                    database.execSQL("ALTER TABLE new_user RENAME TO user")
                }
            }

        /**
         * Uses double-checked locking: the unlocked null test skips the lock once the database is
         * built. The re-check inside synchronized stops a thread that waited on the lock from
         * building a second database over the same file. The builder gets applicationContext, so
         * the database is tied to the application rather than to the caller.
         */
        fun getInstance(context: Context): UserDatabase {
            if (instance == null) {
                synchronized(UserDatabase::class) {
                    instance?.let { return it }
                    val newInstance = Room.databaseBuilder(
                        context.applicationContext,
                        UserDatabase::class.java,
                        "user_data.db",
                    )
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addCallback(object : RoomDatabase.Callback() {
                            // Room calls this only when the database file is first created, not
                            // when an existing file is opened or migrated, so the preference
                            // import runs once per new file.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                                // The import runs on its own coroutine, so getInstance returns
                                // before it finishes, and an early query through userDao may find
                                // no row yet.
                                GlobalScope.launch {
                                    withContext(Dispatchers.IO) {
                                        // Move the user data stored in preferences into the database
                                        val preferences =
                                            AppPreferences.getInstance(context.applicationContext)
                                        // A fresh User starts from its own defaults, and each
                                        // field below is then overwritten from the preference key
                                        // named after the matching profile field constant.
                                        val user = User()

                                        user.firstName = preferences.getStringOrNull(Keys.FIRST_NAME.name)
                                        user.lastName = preferences.getStringOrNull(Keys.LAST_NAME.name)
                                        user.phoneNumber = preferences.getStringOrNull(Keys.PHONE_NUMBER.name)
                                        user.emailAddress = preferences.getStringOrNull(Keys.EMAIL_ADDRESS.name)
                                        // loggedIn is read with false as the default, and that
                                        // value later decides whether anything is saved at all.
                                        user.loggedIn = preferences.getBoolean(Keys.LOGGED_IN.name, false)
                                        user.termsOfServiceAccepted =
                                            preferences.getBooleanOrNull(Keys.TERMS_OF_SERVICE.name)
                                        user.communityId = preferences.getStringOrNull(Keys.COMMUNITY_ID.name)
                                        user.userToken = preferences.getStringOrNull(Keys.USER_TOKEN.name)
                                        user.personnelUser = preferences.getBooleanOrNull(Keys.PERSONNEL_USER.name)
                                        // A stored store name becomes a single Store carrying only
                                        // that name; with no name, the stores list stays as User
                                        // created it.
                                        preferences.getStringOrNull(Keys.STORE_NAME.name)?.let {
                                            user.stores.add(
                                                Store().apply { name = it },
                                            )
                                        }
                                        user.postalCode = preferences.getStringOrNull(Keys.POSTAL_CODE.name)
                                        var dateOfBirth = preferences.getStringOrNull(Keys.DATE_OF_BIRTH.name)

                                        // Null and empty both count as missing, so a stored empty
                                        // date also falls back to the year.
                                        if (Strings.isNullOrEmpty(dateOfBirth)) {
                                            // User didn't fill date of birth, lets see if we have
                                            // yearOfBirth stored
                                            val yearOfBirth =
                                                preferences.getInteger(Keys.YEAR_OF_BIRTH.name)

                                            // A year of 0 counts as no year stored. For example, a
                                            // stored 1985 is passed as the text "1985", and the
                                            // date built from it replaces the missing one.
                                            if (yearOfBirth != 0) {
                                                dateOfBirth =
                                                    BirthDateValidator(context).getFormattedBirthDateFromYear(
                                                        yearOfBirth.toString(),
                                                    )
                                            }
                                        }
                                        user.dateOfBirth = dateOfBirth

                                        // The fresh Date serves as a marker default. If getDate
                                        // hands back a value equal to it, the key is treated as
                                        // absent and joinedDate keeps the User default; any other
                                        // stored date is copied.
                                        val date = Date()
                                        val joinedDate = preferences.getDate(Keys.JOINED_DATE.name, date)
                                        if (joinedDate != date) {
                                            user.joinedDate = joinedDate
                                        }

                                        user.smsSendingAccepted =
                                            preferences.getBooleanOrNull(Keys.SMS_MARKETING.name)
                                        user.emailSendingAccepted =
                                            preferences.getBooleanOrNull(Keys.EMAIL_SENDING_ACCEPTED.name)
                                        user.gender = preferences.getStringOrNull(Keys.GENDER.name)
                                        user.registerPlate =
                                            preferences.getStringOrNull(Keys.REGISTER_PLATE.name)
                                        user.registerPlateVerified =
                                            preferences.getBooleanOrNull(Keys.REGISTER_PLATE_VERIFIED.name)
                                        user.secondRegisterPlate =
                                            preferences.getStringOrNull(Keys.SECOND_REGISTER_PLATE.name)
                                        user.secondRegisterPlateVerified =
                                            preferences.getBooleanOrNull(Keys.SECOND_REGISTER_PLATE_VERIFIED.name)

                                        // Both lists are read from preferences by element class
                                        // and replace whatever lists User started with.
                                        user.communityPreferences = preferences.getList(
                                            CommunityPreference::class.java,
                                            Keys.CONTENT_PREFERENCES.name,
                                        )
                                        user.children =
                                            preferences.getList(Child::class.java, Keys.CHILDREN.name)
                                        // For a user who is not logged in, nothing is saved and
                                        // every preference key stays in place, so no data is
                                        // moved.
                                        if (!user.loggedIn) {
                                            return@withContext
                                        }
                                        // Lets remove all previous prefs
                                        val prefMgr =
                                            AppPreferences.getInstance(context.applicationContext)
                                        // YEAR_OF_BIRTH is removed too even though it has no field
                                        // of its own, because its value has already been folded
                                        // into dateOfBirth above.
                                        val prefKeys = listOf(
                                            Keys.FIRST_NAME.name,
                                            Keys.LAST_NAME.name,
                                            Keys.PHONE_NUMBER.name,
                                            Keys.EMAIL_ADDRESS.name,
                                            Keys.LOGGED_IN.name,
                                            Keys.TERMS_OF_SERVICE.name,
                                            Keys.COMMUNITY_ID.name,
                                            Keys.USER_TOKEN.name,
                                            Keys.PERSONNEL_USER.name,
                                            Keys.STORE_NAME.name,
                                            Keys.POSTAL_CODE.name,
                                            Keys.DATE_OF_BIRTH.name,
                                            Keys.YEAR_OF_BIRTH.name,
                                            Keys.JOINED_DATE.name,
                                            Keys.SMS_MARKETING.name,
                                            Keys.EMAIL_SENDING_ACCEPTED.name,
                                            Keys.GENDER.name,
                                            Keys.REGISTER_PLATE.name,
                                            Keys.REGISTER_PLATE_VERIFIED.name,
                                            Keys.SECOND_REGISTER_PLATE.name,
                                            Keys.SECOND_REGISTER_PLATE_VERIFIED.name,
                                            Keys.CONTENT_PREFERENCES.name,
                                            Keys.CHILDREN.name,
                                        )
                                        // Preferences are cleared only after the save below, so the
                                        // data stays in preferences until the database row exists.
                                        // Save user to database
                                        val userDao = getInstance(context).userDao()
                                        // This getInstance call does not build a second database.
                                        // The instance is assigned inside the lock right after
                                        // build, so the call either finds it or waits for the lock
                                        // and then finds it.
                                        userDao.save(user)
                                        prefMgr.remove(prefKeys)
                                    }
                                }
                            }
                        })
                        .build()
                    // An empty transaction forces Room to open the file, which is when migrations
                    // and the onCreate callback run; without it they would wait until the first
                    // DAO query. Running it on a coroutine keeps that disk work off the calling
                    // thread.
                    GlobalScope.launch { newInstance.runInTransaction(Runnable {}) }
                    instance = newInstance
                }
            }
            // Non-null here because the branch above assigns it under the lock whenever it was
            // null.
            return instance!!
        }

        /**
         * Only drops the reference; the built database is not closed here, and the next
         * getInstance call builds a new instance on the same file.
         */
        fun destroyInstance() {
            instance = null
        }
    }
}
