/*
 * Stores one User object in a SQLite table named user and reads it back through Room. save turns
 * each User property into one of 31 bound parameters of an insert-or-replace statement. Nullable
 * Booleans become 1, 0 or NULL, and list, document and date properties go through the converter
 * fields to strings or numbers; both readers reverse that mapping column by column from a cursor.
 * Both readers ask only for the row whose dbId is 1, and clean deletes every row. clean, save and
 * getSynchronousUser hand their work to CoroutinesRoom and finish through a Kotlin Continuation,
 * while getUser returns a LiveData that re-queries whenever the user table changes.
 */
package com.bratanor.user.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratanor.hyperinutils.db.Converters;
import com.bratanor.user.model.User;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds the database, the two statements and one instance of each converter. The bind code in the
 * insert adapter and the row mapping in both readers share these instances, so a property encoded
 * by a converter on write is decoded by that same converter on read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every statement, transaction and cursor in this class runs against this database, and getUser
  // also takes its invalidation tracker from it.
  public final RoomDatabase __db;

  // Wraps the insert statement so that save only supplies a User; the adapter's bind method copies
  // the object's properties into the statement's placeholders.
  public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // The stores property is saved as the string returned by toJson and rebuilt by fromJson in both
  // readers, so changing this converter's format makes rows written earlier unreadable unless
  // fromJson still accepts the old form.
  public final Converters.StoreList __storeListConverter = new Converters.StoreList();

  // Turns joinedDate into a Long for the INTEGER binding at position 15 and back again when a row
  // is read.
  public final Converters.DateConverter __dateConverter = new Converters.DateConverter();

  // Encodes the communityPreferences property, bound at position 22 and decoded again in both
  // readers.
  public final UserConverters.ContentPreferenceList __contentPreferenceListConverter = new UserConverters.ContentPreferenceList();

  // Encodes the children property, bound at position 23 and decoded again in both readers.
  public final UserConverters.ChildrenList __childrenListConverter = new UserConverters.ChildrenList();

  // Encodes the consentDocumentsAccepted property, which fills the last placeholder, position 31.
  public final Converters.ConsentDocuments __consentDocumentsConverter = new Converters.ConsentDocuments();

  // Shared delete statement used only by clean; each use must pair acquire with release so that
  // the compiled statement can be handed out again.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the insert adapter and the delete statement around the given database; no SQL runs
  // in the constructor.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a primary key or unique
        // constraint and then inserts the new one, so saving twice replaces the row instead of
        // failing. The 31 column names and the 31 question marks must stay in the same order as
        // the bind indices below.
        return "INSERT OR REPLACE INTO `user` (`dbId`,`communityId`,`userToken`,`firstName`,`lastName`,`emailAddress`,`phoneNumber`,`termsOfServiceAccepted`,`termsOfServiceAcceptedDate`,`personnelUser`,`stores`,`loggedIn`,`postalCode`,`dateOfBirth`,`joinedDate`,`smsSendingAccepted`,`smsSendingAcceptedDate`,`emailSendingAccepted`,`emailSendingAcceptedDate`,`gender`,`privacyPolicyAccepted`,`communityPreferences`,`children`,`referralCode`,`registerPlate`,`secondRegisterPlate`,`registerPlateVerified`,`secondRegisterPlateVerified`,`ageLimitAccepted`,`updated`,`consentDocumentsAccepted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Placeholders are numbered from 1, so index 1 is dbId, the first column named in the
        // insert. It is bound without a null check.
        stmt.bindLong(1, value.getDbId());
        // Each nullable string follows the same pattern: a null property is bound as SQL NULL, any
        // other value as text at the column's position.
        if (value.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunityId());
        }
        if (value.getUserToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserToken());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmailAddress());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        // A nullable Boolean has three states: null becomes SQL NULL, true becomes 1 and false
        // becomes 0. For example, termsOfServiceAccepted set to false binds 0 at position 8.
        final Integer _tmp;
        if (value.getTermsOfServiceAccepted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getTermsOfServiceAccepted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getTermsOfServiceAcceptedDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTermsOfServiceAcceptedDate());
        }
        final Integer _tmp_1;
        if (value.getPersonnelUser() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPersonnelUser() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // Whatever string the store converter returns is stored as-is; if it returns null, the
        // column gets SQL NULL.
        final String _tmp_2 = __storeListConverter.toJson(value.getStores());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        // loggedIn is a primitive boolean, so position 12 always gets 0 or 1 and is never bound as
        // NULL.
        final int _tmp_3 = value.getLoggedIn() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getPostalCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPostalCode());
        }
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDateOfBirth());
        }
        // The date converter reduces joinedDate to a Long; a null result is written as SQL NULL
        // rather than as 0.
        final Long _tmp_4 = __dateConverter.dateToTimestamp(value.getJoinedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_4);
        }
        // Same three-state Boolean mapping as above, applied to SMS consent at position 16.
        final Integer _tmp_5;
        if (value.getSmsSendingAccepted() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getSmsSendingAccepted() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        if (value.getSmsSendingAcceptedDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSmsSendingAcceptedDate());
        }
        // Same three-state mapping for email consent at position 18; its date string follows at
        // position 19.
        final Integer _tmp_6;
        if (value.getEmailSendingAccepted() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getEmailSendingAccepted() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        if (value.getEmailSendingAcceptedDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmailSendingAcceptedDate());
        }
        if (value.getGender() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGender());
        }
        // Privacy consent uses the three-state mapping as well, so an unanswered value stays NULL
        // rather than turning into 0.
        final Integer _tmp_7;
        if (value.getPrivacyPolicyAccepted() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getPrivacyPolicyAccepted() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_7);
        }
        // The community preference list is stored as the text the converter returns, or as NULL
        // when that text is null.
        final String _tmp_8 = __contentPreferenceListConverter.toJson(value.getCommunityPreferences());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        // Children are encoded the same way as the preference list and bound at position 23.
        final String _tmp_9 = __childrenListConverter.toJson(value.getChildren());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        if (value.getReferralCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReferralCode());
        }
        if (value.getRegisterPlate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRegisterPlate());
        }
        if (value.getSecondRegisterPlate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSecondRegisterPlate());
        }
        // The two plate-verification flags use the three-state Boolean mapping at positions 27 and
        // 28.
        final Integer _tmp_10;
        if (value.getRegisterPlateVerified() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getRegisterPlateVerified() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getSecondRegisterPlateVerified() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getSecondRegisterPlateVerified() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_11);
        }
        // ageLimitAccepted is a primitive boolean like loggedIn, so position 29 always gets 0 or
        // 1.
        final int _tmp_12 = value.getAgeLimitAccepted() ? 1 : 0;
        stmt.bindLong(29, _tmp_12);
        if (value.getUpdated() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUpdated());
        }
        // Position 31 is the final placeholder; adding a column means extending the column list,
        // the question marks and these bind calls together.
        final String _tmp_13 = __consentDocumentsConverter.toJson(value.getConsentDocumentsAccepted());
        if (_tmp_13 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_13);
        }
      }
    };
    // Has no WHERE clause, so running it removes every row in user, not only the row with dbId 1.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  // Empties the user table inside a transaction and finishes with Unit. The returned Object is
  // either that result or Kotlin's suspension marker, depending on whether the call had to
  // suspend.
  @Override
  public Object clean(final Continuation<? super Unit> continuation) {
    // The true argument tells CoroutinesRoom that the block is a write in a transaction, so it is
    // dispatched the way Room runs transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens; the finally block below releases
        // it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows is ignored; an empty table simply deletes zero rows.
          _stmt.executeUpdateDelete();
          // Without this mark, endTransaction rolls the delete back. An exception from the delete
          // skips it, so a failed clean leaves the table as it was.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is released, so the statement is not
          // handed out again while the transaction is still open.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes the given User through the insert adapter inside a transaction and finishes with Unit
  // through the continuation.
  @Override
  public Object save(final User user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds every property of user and runs the insert-or-replace; a row that clashes on a
          // key is replaced rather than reported as an error.
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If insert or a converter throws, setTransactionSuccessful is skipped, so
          // endTransaction rolls back and the exception reaches the caller through the
          // continuation.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns a LiveData that holds the User whose dbId is 1, or null when there is no such row. The
  // query does not run here; the callable below runs when the LiveData is observed.
  @Override
  public LiveData<User> getUser() {
    // The id is fixed in the SQL, so a User saved with any other dbId is written but never
    // returned by this method.
    final String _sql = "SELECT * FROM user WHERE dbId = 1";
    // The query takes zero bind arguments because the id is part of the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Because the table list names only user, every save or clean makes the tracker run the
    // callable again and post a fresh value. The false argument means the query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Runs the prepared query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of columns returned by SELECT * does not
          // matter, but a column missing from the table makes this lookup throw before any row is
          // read.
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfTermsOfServiceAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceAccepted");
          final int _cursorIndexOfTermsOfServiceAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceAcceptedDate");
          final int _cursorIndexOfPersonnelUser = CursorUtil.getColumnIndexOrThrow(_cursor, "personnelUser");
          final int _cursorIndexOfStores = CursorUtil.getColumnIndexOrThrow(_cursor, "stores");
          final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedIn");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfJoinedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joinedDate");
          final int _cursorIndexOfSmsSendingAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "smsSendingAccepted");
          final int _cursorIndexOfSmsSendingAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "smsSendingAcceptedDate");
          final int _cursorIndexOfEmailSendingAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSendingAccepted");
          final int _cursorIndexOfEmailSendingAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSendingAcceptedDate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfPrivacyPolicyAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyAccepted");
          final int _cursorIndexOfCommunityPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "communityPreferences");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
          final int _cursorIndexOfRegisterPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registerPlate");
          final int _cursorIndexOfSecondRegisterPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "secondRegisterPlate");
          final int _cursorIndexOfRegisterPlateVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "registerPlateVerified");
          final int _cursorIndexOfSecondRegisterPlateVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "secondRegisterPlateVerified");
          final int _cursorIndexOfAgeLimitAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimitAccepted");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfConsentDocumentsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "consentDocumentsAccepted");
          final User _result;
          // moveToFirst is false when no row has dbId 1, for example right after clean; the
          // LiveData then holds null instead of a User.
          if(_cursor.moveToFirst()) {
            _result = new User();
            // dbId is read with getInt although the write path binds it with bindLong.
            _result.setDbId(_cursor.getInt(_cursorIndexOfDbId));
            _result.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            _result.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
            _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _result.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            // isNull is checked first because getInt by itself cannot report NULL. Any non-zero
            // integer maps to true, so a stored 1 or 2 gives true, 0 gives false and NULL gives
            // null.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTermsOfServiceAccepted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTermsOfServiceAccepted);
            }
            final Boolean _tmp_1;
            if(_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _result.setTermsOfServiceAccepted(_tmp_1);
            _result.setTermsOfServiceAcceptedDate(_cursor.getString(_cursorIndexOfTermsOfServiceAcceptedDate));
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPersonnelUser)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPersonnelUser);
            }
            final Boolean _tmp_3;
            if(_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _result.setPersonnelUser(_tmp_3);
            final String _tmp_4;
            // The raw column text, which may be null, goes straight to the store converter; what a
            // NULL column turns into is decided there.
            _tmp_4 = _cursor.getString(_cursorIndexOfStores);
            _result.setStores(__storeListConverter.fromJson(_tmp_4));
            final boolean _tmp_6;
            // loggedIn is read without an isNull check; any non-zero value becomes true.
            _tmp_6 = _cursor.getInt(_cursorIndexOfLoggedIn) != 0;
            _result.setLoggedIn(_tmp_6);
            _result.setPostalCode(_cursor.getString(_cursorIndexOfPostalCode));
            _result.setDateOfBirth(_cursor.getString(_cursorIndexOfDateOfBirth));
            // NULL in joinedDate becomes a null Long before the converter sees it, so the
            // converter decides which date, if any, a missing timestamp becomes.
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfJoinedDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfJoinedDate);
            }
            _result.setJoinedDate(__dateConverter.fromTimestamp(_tmp_7));
            // SMS and email consent flags are rebuilt with the same NULL, zero and non-zero rules
            // as the terms-of-service flag.
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSmsSendingAccepted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfSmsSendingAccepted);
            }
            final Boolean _tmp_10;
            if(_tmp_9 == null) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _tmp_9 != 0;
            }
            _result.setSmsSendingAccepted(_tmp_10);
            _result.setSmsSendingAcceptedDate(_cursor.getString(_cursorIndexOfSmsSendingAcceptedDate));
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfEmailSendingAccepted)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfEmailSendingAccepted);
            }
            final Boolean _tmp_12;
            if(_tmp_11 == null) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _tmp_11 != 0;
            }
            _result.setEmailSendingAccepted(_tmp_12);
            _result.setEmailSendingAcceptedDate(_cursor.getString(_cursorIndexOfEmailSendingAcceptedDate));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            final Integer _tmp_13;
            // privacyPolicyAccepted keeps its unanswered state: NULL in the column comes back as a
            // null Boolean.
            if (_cursor.isNull(_cursorIndexOfPrivacyPolicyAccepted)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPrivacyPolicyAccepted);
            }
            final Boolean _tmp_14;
            if(_tmp_13 == null) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _tmp_13 != 0;
            }
            _result.setPrivacyPolicyAccepted(_tmp_14);
            final String _tmp_15;
            // The community preference text is decoded by the same converter instance that encoded
            // it in the insert adapter.
            _tmp_15 = _cursor.getString(_cursorIndexOfCommunityPreferences);
            _result.setCommunityPreferences(__contentPreferenceListConverter.fromJson(_tmp_15));
            final String _tmp_17;
            // The children text is decoded with the children converter; a malformed value makes
            // fromJson's failure abort this read.
            _tmp_17 = _cursor.getString(_cursorIndexOfChildren);
            _result.setChildren(__childrenListConverter.fromJson(_tmp_17));
            _result.setReferralCode(_cursor.getString(_cursorIndexOfReferralCode));
            _result.setRegisterPlate(_cursor.getString(_cursorIndexOfRegisterPlate));
            _result.setSecondRegisterPlate(_cursor.getString(_cursorIndexOfSecondRegisterPlate));
            // Both plate-verification flags are rebuilt with the three-state mapping, matching
            // positions 27 and 28 of the insert.
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfRegisterPlateVerified)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfRegisterPlateVerified);
            }
            final Boolean _tmp_20;
            if(_tmp_19 == null) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _tmp_19 != 0;
            }
            _result.setRegisterPlateVerified(_tmp_20);
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfSecondRegisterPlateVerified)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfSecondRegisterPlateVerified);
            }
            final Boolean _tmp_22;
            if(_tmp_21 == null) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _tmp_21 != 0;
            }
            _result.setSecondRegisterPlateVerified(_tmp_22);
            final boolean _tmp_23;
            // ageLimitAccepted, like loggedIn, becomes a plain boolean: any non-zero value is
            // true.
            _tmp_23 = _cursor.getInt(_cursorIndexOfAgeLimitAccepted) != 0;
            _result.setAgeLimitAccepted(_tmp_23);
            _result.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            final String _tmp_24;
            _tmp_24 = _cursor.getString(_cursorIndexOfConsentDocumentsAccepted);
            // The consent documents are decoded last, mirroring the last placeholder of the
            // insert.
            _result.setConsentDocumentsAccepted(__consentDocumentsConverter.fromJson(_tmp_24));
          } else {
            // With no matching row the callable returns null, and the LiveData posts that null to
            // its observers.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter throws. The statement is not released here
          // because the tracker runs this callable again after each change to user.
          _cursor.close();
        }
      }

      // Hands the shared query back only when the callable object is finalized, since the query
      // must stay usable for every re-run; when that happens depends on garbage collection.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-off read of the row whose dbId is 1, using the same column mapping as getUser, with the
  // User or null delivered through the continuation.
  @Override
  public Object getSynchronousUser(final Continuation<? super User> continuation) {
    final String _sql = "SELECT * FROM user WHERE dbId = 1";
    // The query is acquired once per call, outside the callable, and released in the callable's
    // finally block after its single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument marks this as a plain read that needs no transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Each call opens a new cursor, so the value reflects the table at the moment this
        // callable runs rather than tracking later changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfTermsOfServiceAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceAccepted");
          final int _cursorIndexOfTermsOfServiceAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceAcceptedDate");
          final int _cursorIndexOfPersonnelUser = CursorUtil.getColumnIndexOrThrow(_cursor, "personnelUser");
          final int _cursorIndexOfStores = CursorUtil.getColumnIndexOrThrow(_cursor, "stores");
          final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedIn");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfJoinedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joinedDate");
          final int _cursorIndexOfSmsSendingAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "smsSendingAccepted");
          final int _cursorIndexOfSmsSendingAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "smsSendingAcceptedDate");
          final int _cursorIndexOfEmailSendingAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSendingAccepted");
          final int _cursorIndexOfEmailSendingAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSendingAcceptedDate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfPrivacyPolicyAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyAccepted");
          final int _cursorIndexOfCommunityPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "communityPreferences");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
          final int _cursorIndexOfRegisterPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registerPlate");
          final int _cursorIndexOfSecondRegisterPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "secondRegisterPlate");
          final int _cursorIndexOfRegisterPlateVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "registerPlateVerified");
          final int _cursorIndexOfSecondRegisterPlateVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "secondRegisterPlateVerified");
          final int _cursorIndexOfAgeLimitAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimitAccepted");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfConsentDocumentsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "consentDocumentsAccepted");
          final User _result;
          // An empty table, or one without the row whose dbId is 1, skips straight to the null
          // result below.
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.setDbId(_cursor.getInt(_cursorIndexOfDbId));
            _result.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            _result.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
            _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _result.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTermsOfServiceAccepted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTermsOfServiceAccepted);
            }
            final Boolean _tmp_1;
            if(_tmp == null) {
              // Terms-of-service consent is rebuilt as in getUser: NULL stays null, 0 is false,
              // any other number is true.
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _result.setTermsOfServiceAccepted(_tmp_1);
            _result.setTermsOfServiceAcceptedDate(_cursor.getString(_cursorIndexOfTermsOfServiceAcceptedDate));
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPersonnelUser)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPersonnelUser);
            }
            final Boolean _tmp_3;
            if(_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _result.setPersonnelUser(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfStores);
            // Stores, preferences, children and consent documents are decoded by the same
            // converter instances that save uses to encode them.
            _result.setStores(__storeListConverter.fromJson(_tmp_4));
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLoggedIn) != 0;
            _result.setLoggedIn(_tmp_6);
            _result.setPostalCode(_cursor.getString(_cursorIndexOfPostalCode));
            _result.setDateOfBirth(_cursor.getString(_cursorIndexOfDateOfBirth));
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfJoinedDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfJoinedDate);
            }
            // A NULL joinedDate reaches the date converter as a null Long, just as in getUser.
            _result.setJoinedDate(__dateConverter.fromTimestamp(_tmp_7));
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSmsSendingAccepted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfSmsSendingAccepted);
            }
            final Boolean _tmp_10;
            if(_tmp_9 == null) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _tmp_9 != 0;
            }
            _result.setSmsSendingAccepted(_tmp_10);
            _result.setSmsSendingAcceptedDate(_cursor.getString(_cursorIndexOfSmsSendingAcceptedDate));
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfEmailSendingAccepted)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfEmailSendingAccepted);
            }
            final Boolean _tmp_12;
            if(_tmp_11 == null) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _tmp_11 != 0;
            }
            _result.setEmailSendingAccepted(_tmp_12);
            _result.setEmailSendingAcceptedDate(_cursor.getString(_cursorIndexOfEmailSendingAcceptedDate));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPrivacyPolicyAccepted)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPrivacyPolicyAccepted);
            }
            final Boolean _tmp_14;
            if(_tmp_13 == null) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _tmp_13 != 0;
            }
            _result.setPrivacyPolicyAccepted(_tmp_14);
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfCommunityPreferences);
            _result.setCommunityPreferences(__contentPreferenceListConverter.fromJson(_tmp_15));
            final String _tmp_17;
            _tmp_17 = _cursor.getString(_cursorIndexOfChildren);
            // Children are decoded here as in getUser, so a change to the converter's format
            // affects both readers.
            _result.setChildren(__childrenListConverter.fromJson(_tmp_17));
            _result.setReferralCode(_cursor.getString(_cursorIndexOfReferralCode));
            _result.setRegisterPlate(_cursor.getString(_cursorIndexOfRegisterPlate));
            _result.setSecondRegisterPlate(_cursor.getString(_cursorIndexOfSecondRegisterPlate));
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfRegisterPlateVerified)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfRegisterPlateVerified);
            }
            final Boolean _tmp_20;
            if(_tmp_19 == null) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _tmp_19 != 0;
            }
            _result.setRegisterPlateVerified(_tmp_20);
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfSecondRegisterPlateVerified)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfSecondRegisterPlateVerified);
            }
            final Boolean _tmp_22;
            if(_tmp_21 == null) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _tmp_21 != 0;
            }
            _result.setSecondRegisterPlateVerified(_tmp_22);
            final boolean _tmp_23;
            // ageLimitAccepted and loggedIn are the only flags read without a NULL check, matching
            // their primitive bindings on write.
            _tmp_23 = _cursor.getInt(_cursorIndexOfAgeLimitAccepted) != 0;
            _result.setAgeLimitAccepted(_tmp_23);
            _result.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            final String _tmp_24;
            _tmp_24 = _cursor.getString(_cursorIndexOfConsentDocumentsAccepted);
            _result.setConsentDocumentsAccepted(__consentDocumentsConverter.fromJson(_tmp_24));
          } else {
            // A missing row completes the continuation with null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the query in finally returns both resources even
          // when mapping fails. Releasing here is correct because this callable never runs again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
