/*
 * Keeps coupon records in the SQLite table "coupons" through Room and reads them back as
 * CouponEntity objects. Writes are suspending calls that CoroutinesRoom.execute runs inside a
 * transaction of their own. Reads return LiveData that Room's invalidation tracker re-runs each
 * time the coupons table changes. A coupon is flattened into nineteen columns, and its nested
 * ValidityEntity takes the last six of them. One shared Converters.ExcludedDates instance turns
 * the excluded-date list into JSON on write and back on read. The constructor builds the insertion
 * adapter and the reusable statements that the write methods depend on.
 */
package com.bratanor.calveLin.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratanor.hyperinutils.db.Converters;
import com.bratanor.hyperinutils.models.CouponEntity;
import com.bratanor.hyperinutils.models.ValidityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements CouponDao on top of one RoomDatabase. Every read method repeats the same
 * row-to-entity mapping, so a change to a column or to the CouponEntity constructor has to be made
 * in the insert binding and in all four read callables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CouponDao_Impl implements CouponDao {
  // Database that every statement here is compiled against. It also supplies the transactions
  // around each write and the invalidation tracker that drives the LiveData reads.
  public final RoomDatabase __db;

  // Insert statement compiled once and reused for both single and list saves. Its bind order must
  // match the column list in createQuery.
  public final EntityInsertionAdapter<CouponEntity> __insertionAdapterOfCouponEntity;

  // Shared by the insert binding (toJson) and all read callables (fromJson). The JSON written is
  // therefore the JSON that is parsed back.
  public final Converters.ExcludedDates __excludedDatesConverter = new Converters.ExcludedDates();

  // Each of these three shared statements is acquired at the start of a write and released in that
  // write's finally block, so concurrent callers don't bind into the same compiled statement.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCoupon;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUserRedeemCount;

  public CouponDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Turns a CouponEntity into the nineteen placeholders of the upsert. Room calls bind once per
    // entity passed to insert.
    this.__insertionAdapterOfCouponEntity = new EntityInsertionAdapter<CouponEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a row conflicts on a uniqueness constraint, SQLite deletes
        // the old row and inserts the new one instead of failing. Saving a coupon again therefore
        // overwrites every column, including the redeem counters.
        return "INSERT OR REPLACE INTO `coupons` (`id`,`title`,`imageUrl`,`description`,`termsAndConditions`,`maxUse`,`maxUserUse`,`type`,`availableRedeemCount`,`availableUserRedeemCount`,`storeId`,`storeName`,`storeSpaceCode`,`publishDate`,`expirationDate`,`validFromHour`,`validToHour`,`validWholeDay`,`excludedDates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CouponEntity value) {
        // Placeholder indices are 1-based and follow the column order in createQuery. Adding or
        // removing a column means shifting every later index by hand.
        stmt.bindLong(1, value.getId());
        // Nullable strings are tested first and bound as SQL NULL, because bindString is not given
        // a null value. The same pattern repeats for each text column.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getTermsAndConditions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTermsAndConditions());
        }
        // The int fields are widened to long for bindLong. SQLite stores them as INTEGER, and the
        // readers narrow them back with getInt.
        stmt.bindLong(6, value.getMaxUse());
        stmt.bindLong(7, value.getMaxUserUse());
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        stmt.bindLong(9, value.getAvailableRedeemCount());
        stmt.bindLong(10, value.getAvailableUserRedeemCount());
        stmt.bindLong(11, value.getStoreId());
        if (value.getStoreName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStoreName());
        }
        if (value.getStoreSpaceCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStoreSpaceCode());
        }
        // The validity object is optional. When it is null, all six of its columns are written as
        // NULL, and that all-NULL state is what the readers test to restore a null validity.
        final ValidityEntity _tmpValidity = value.getValidity();
        if (_tmpValidity != null) {
          if (_tmpValidity.getPublishDate() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpValidity.getPublishDate());
          }
          if (_tmpValidity.getExpirationDate() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpValidity.getExpirationDate());
          }
          stmt.bindLong(16, _tmpValidity.getValidFromHour());
          stmt.bindLong(17, _tmpValidity.getValidToHour());
          // The boolean is stored as 1 or 0. Readers treat any nonzero value as true.
          final int _tmp = _tmpValidity.getValidWholeDay() ? 1 : 0;
          stmt.bindLong(18, _tmp);
          // The excluded-date list is stored as one JSON string in a single column. If the
          // converter returns null, the column is bound as NULL, not as a string.
          final String _tmp_1 = __excludedDatesConverter.toJson(_tmpValidity.getExcludedDates());
          if (_tmp_1 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1);
          }
        } else {
          // Clears all six validity columns together. A REPLACE of a coupon that earlier had
          // validity data therefore leaves none of the old values behind.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Removes every row. It has no placeholders, so deleteAll binds nothing before running it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coupons";
        return _query;
      }
    };
    // Deletes one row by id. An id that matches no row deletes nothing and raises no error.
    this.__preparedStmtOfDeleteCoupon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coupons WHERE id = ?";
        return _query;
      }
    };
    // Statement shared by updateUserRedeemCount; the statement body is what runs.
    this.__preparedStmtOfUpdateUserRedeemCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The decrement happens inside SQL, so no value is read into Java and written back between
        // steps. For example, a row with availableUserRedeemCount 1 becomes 0 and then drops out
        // of every read that filters on availableUserRedeemCount > 0. An unknown id changes no
        // row.
        final String _query = "UPDATE coupons SET availableUserRedeemCount = availableUserRedeemCount-1 WHERE id = ?";
        return _query;
      }
    };
  }

  // Upserts one coupon. The true flag asks CoroutinesRoom to run the callable in a transaction
  // context, and the explicit begin/end below makes the insert commit or roll back as one unit.
  @Override
  public Object save(final CouponEntity coupon, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Every write here follows the same order: beginTransaction, do the work,
        // setTransactionSuccessful, then endTransaction in finally. If an exception skips the
        // success mark, endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCouponEntity.insert(coupon);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is returned because the Kotlin suspend signature expects a Unit result,
          // not null.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts the whole list inside one transaction. If any row fails, none of the list is kept. An
  // empty list commits without writing anything.
  @Override
  public Object saveAll(final List<CouponEntity> coupons,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter's list overload binds and runs the shared statement once per element,
          // reusing the same compiled insert.
          __insertionAdapterOfCouponEntity.insert(coupons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the coupons table in one transaction. LiveData readers of the table are re-run after
  // the commit and see empty results.
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction opens. It is released after
        // endTransaction in the finally block, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the single coupon with the given id. The id is bound before the transaction begins,
  // because binding does not touch the database.
  @Override
  public Object deleteCoupon(final long couponId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoupon.acquire();
        _stmt.bindLong(1, couponId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes last, after the transaction is closed, so the statement is not handed to
          // another caller while it may still be in use.
          __preparedStmtOfDeleteCoupon.release(_stmt);
        }
      }
    }, continuation);
  }

  // Keeps only the coupons whose ids are in the list and deletes every other row. The SQL is built
  // on each call because the number of placeholders depends on the list size.
  @Override
  public Object deleteOldCoupons(final List<Long> coupons, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Builds one placeholder per id. For example, the list [5, 9, 12] gives "DELETE FROM
        // coupons WHERE id NOT IN (?,?,?)", and the values are bound at indices 1 to 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM coupons WHERE id NOT IN (");
        // With an empty list the clause becomes NOT IN (). SQLite accepts an empty list there and
        // matches every row against it, so every coupon is deleted.
        final int _inputSize = coupons.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly from the database, not through a SharedSQLiteStatement, because its
        // text changes with the list size. For that reason no release step follows in finally.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : coupons) {
          // A null element is bound as SQL NULL. Under SQL's three-valued logic, "id NOT IN (...,
          // NULL)" is never true, so a single null in the list causes no row to be deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          // The index advances once per element whether it bound a value or a NULL, so position i
          // of the list always fills placeholder i + 1.
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Lowers the per-user redeem count of one coupon by one, in a transaction of its own. It returns
  // no information on whether a row was actually changed.
  @Override
  public Object updateUserRedeemCount(final long couponId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserRedeemCount.acquire();
        _stmt.bindLong(1, couponId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUserRedeemCount.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a LiveData that emits the coupon with this id, or null when no such row exists. The
  // query is bound once here and reused on every re-run the tracker triggers.
  @Override
  public LiveData<CouponEntity> getCoupon(final long couponId) {
    final String _sql = "SELECT * FROM coupons WHERE id = ?";
    // Takes a pooled query object with room for one bound argument. It stays bound for the life of
    // the LiveData and is returned to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, couponId);
    // Ties the callable to the "coupons" table, so any committed change to that table re-runs it
    // while an observer is active. The false flag means the read does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<CouponEntity>() {
      @Override
      public CouponEntity call() throws Exception {
        // The false flag asks DBUtil for the live cursor, not a copy, and null means no
        // cancellation signal. The cursor must therefore be closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, because SELECT * returns them in
          // table order, not in a fixed order known to this code. A missing column throws here
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
          final int _cursorIndexOfMaxUse = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUse");
          final int _cursorIndexOfMaxUserUse = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUserUse");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvailableRedeemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "availableRedeemCount");
          final int _cursorIndexOfAvailableUserRedeemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUserRedeemCount");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStoreSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeSpaceCode");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfValidFromHour = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromHour");
          final int _cursorIndexOfValidToHour = CursorUtil.getColumnIndexOrThrow(_cursor, "validToHour");
          final int _cursorIndexOfValidWholeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "validWholeDay");
          final int _cursorIndexOfExcludedDates = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedDates");
          final CouponEntity _result;
          // Only the first row is read. A query that matches nothing gives a null result, and the
          // LiveData emits null to its observers.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTermsAndConditions;
            _tmpTermsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            final int _tmpMaxUse;
            _tmpMaxUse = _cursor.getInt(_cursorIndexOfMaxUse);
            final int _tmpMaxUserUse;
            _tmpMaxUserUse = _cursor.getInt(_cursorIndexOfMaxUserUse);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpAvailableRedeemCount;
            _tmpAvailableRedeemCount = _cursor.getInt(_cursorIndexOfAvailableRedeemCount);
            final int _tmpAvailableUserRedeemCount;
            _tmpAvailableUserRedeemCount = _cursor.getInt(_cursorIndexOfAvailableUserRedeemCount);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStoreSpaceCode;
            _tmpStoreSpaceCode = _cursor.getString(_cursorIndexOfStoreSpaceCode);
            final ValidityEntity _tmpValidity;
            // Validity is null only when all six of its columns are NULL, which mirrors the way
            // the insert binding writes a missing validity. If even one column holds a value, for
            // example only expirationDate, a ValidityEntity is built from all six columns.
            if (! (_cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfValidFromHour) && _cursor.isNull(_cursorIndexOfValidToHour) && _cursor.isNull(_cursorIndexOfValidWholeDay) && _cursor.isNull(_cursorIndexOfExcludedDates))) {
              final String _tmpPublishDate;
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
              final String _tmpExpirationDate;
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
              final int _tmpValidFromHour;
              _tmpValidFromHour = _cursor.getInt(_cursorIndexOfValidFromHour);
              final int _tmpValidToHour;
              _tmpValidToHour = _cursor.getInt(_cursorIndexOfValidToHour);
              final boolean _tmpValidWholeDay;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfValidWholeDay);
              // Reverses the 1/0 storage of the boolean: any nonzero stored value reads as true.
              _tmpValidWholeDay = _tmp != 0;
              final List<String> _tmpExcludedDates;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfExcludedDates);
              // Rebuilds the excluded-date list from the JSON text written by toJson on insert,
              // using the same converter instance.
              _tmpExcludedDates = __excludedDatesConverter.fromJson(_tmp_1);
              _tmpValidity = new ValidityEntity(_tmpPublishDate,_tmpExpirationDate,_tmpValidFromHour,_tmpValidToHour,_tmpValidWholeDay,_tmpExcludedDates);
            } else {
              _tmpValidity = null;
            }
            // The arguments are passed in the order of the CouponEntity constructor, so reordering
            // that constructor requires matching changes here and in the three list readers.
            _result = new CouponEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpDescription,_tmpTermsAndConditions,_tmpMaxUse,_tmpMaxUserUse,_tmpType,_tmpAvailableRedeemCount,_tmpAvailableUserRedeemCount,_tmpStoreId,_tmpStoreName,_tmpStoreSpaceCode,_tmpValidity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a throw from getColumnIndexOrThrow, so a
          // failed re-run does not leak it.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected. Only then is the bound query returned to the
      // pool, because the LiveData may re-run it any number of times before that.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the coupons of one store that still have a positive per-user redeem count. They are
  // sorted by the stored expirationDate text, and in ascending order SQLite puts rows with a NULL
  // expirationDate first.
  @Override
  public LiveData<List<CouponEntity>> getStoreSpecificCoupons(final long targetStoreId) {
    final String _sql = "SELECT * FROM coupons WHERE availableUserRedeemCount > 0 AND storeId = ? ORDER BY expirationDate";
    // One argument slot is needed, for the storeId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, targetStoreId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<List<CouponEntity>>() {
      @Override
      public List<CouponEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
          final int _cursorIndexOfMaxUse = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUse");
          final int _cursorIndexOfMaxUserUse = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUserUse");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvailableRedeemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "availableRedeemCount");
          final int _cursorIndexOfAvailableUserRedeemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUserRedeemCount");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStoreSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeSpaceCode");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfValidFromHour = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromHour");
          final int _cursorIndexOfValidToHour = CursorUtil.getColumnIndexOrThrow(_cursor, "validToHour");
          final int _cursorIndexOfValidWholeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "validWholeDay");
          final int _cursorIndexOfExcludedDates = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedDates");
          // The list is presized to the cursor's row count, so adding the rows does not grow it.
          final List<CouponEntity> _result = new ArrayList<CouponEntity>(_cursor.getCount());
          // moveToNext starts from before the first row. A store with no matching coupons yields
          // an empty list, never null.
          while(_cursor.moveToNext()) {
            final CouponEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTermsAndConditions;
            _tmpTermsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            final int _tmpMaxUse;
            _tmpMaxUse = _cursor.getInt(_cursorIndexOfMaxUse);
            final int _tmpMaxUserUse;
            _tmpMaxUserUse = _cursor.getInt(_cursorIndexOfMaxUserUse);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpAvailableRedeemCount;
            _tmpAvailableRedeemCount = _cursor.getInt(_cursorIndexOfAvailableRedeemCount);
            final int _tmpAvailableUserRedeemCount;
            _tmpAvailableUserRedeemCount = _cursor.getInt(_cursorIndexOfAvailableUserRedeemCount);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStoreSpaceCode;
            _tmpStoreSpaceCode = _cursor.getString(_cursorIndexOfStoreSpaceCode);
            final ValidityEntity _tmpValidity;
            // Applies the same all-six-NULL rule as getCoupon, so a coupon saved without validity
            // comes back with a null validity in every reader.
            if (! (_cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfValidFromHour) && _cursor.isNull(_cursorIndexOfValidToHour) && _cursor.isNull(_cursorIndexOfValidWholeDay) && _cursor.isNull(_cursorIndexOfExcludedDates))) {
              final String _tmpPublishDate;
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
              final String _tmpExpirationDate;
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
              final int _tmpValidFromHour;
              _tmpValidFromHour = _cursor.getInt(_cursorIndexOfValidFromHour);
              final int _tmpValidToHour;
              _tmpValidToHour = _cursor.getInt(_cursorIndexOfValidToHour);
              final boolean _tmpValidWholeDay;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfValidWholeDay);
              _tmpValidWholeDay = _tmp != 0;
              final List<String> _tmpExcludedDates;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfExcludedDates);
              _tmpExcludedDates = __excludedDatesConverter.fromJson(_tmp_1);
              _tmpValidity = new ValidityEntity(_tmpPublishDate,_tmpExpirationDate,_tmpValidFromHour,_tmpValidToHour,_tmpValidWholeDay,_tmpExcludedDates);
            } else {
              _tmpValidity = null;
            }
            _item = new CouponEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpDescription,_tmpTermsAndConditions,_tmpMaxUse,_tmpMaxUserUse,_tmpType,_tmpAvailableRedeemCount,_tmpAvailableUserRedeemCount,_tmpStoreId,_tmpStoreName,_tmpStoreSpaceCode,_tmpValidity);
            // Rows are appended in cursor order, so the list keeps the ORDER BY expirationDate
            // sequence of the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the LiveData's callable is collected, as in the other
        // readers.
        _statement.release();
      }
    });
  }

  // Emits every coupon with a positive per-user redeem count across all stores, sorted by
  // expirationDate text. It has no filter on storeId.
  @Override
  public LiveData<List<CouponEntity>> getRedeemableCoupons() {
    final String _sql = "SELECT * FROM coupons WHERE availableUserRedeemCount > 0 ORDER BY expirationDate";
    // Zero argument slots are needed, since the SQL has no placeholders. The query is still pooled
    // and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<List<CouponEntity>>() {
      @Override
      public List<CouponEntity> call() throws Exception {
        // Each invalidation runs the query again from scratch, so the emitted list is always a
        // fresh snapshot, never a patch to the previous one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
          final int _cursorIndexOfMaxUse = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUse");
          final int _cursorIndexOfMaxUserUse = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUserUse");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvailableRedeemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "availableRedeemCount");
          final int _cursorIndexOfAvailableUserRedeemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUserRedeemCount");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStoreSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeSpaceCode");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfValidFromHour = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromHour");
          final int _cursorIndexOfValidToHour = CursorUtil.getColumnIndexOrThrow(_cursor, "validToHour");
          final int _cursorIndexOfValidWholeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "validWholeDay");
          final int _cursorIndexOfExcludedDates = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedDates");
          // The list is empty when no coupon has a count above zero, for example right after
          // deleteAll or after the last redemption.
          final List<CouponEntity> _result = new ArrayList<CouponEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CouponEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTermsAndConditions;
            _tmpTermsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            final int _tmpMaxUse;
            _tmpMaxUse = _cursor.getInt(_cursorIndexOfMaxUse);
            final int _tmpMaxUserUse;
            _tmpMaxUserUse = _cursor.getInt(_cursorIndexOfMaxUserUse);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpAvailableRedeemCount;
            _tmpAvailableRedeemCount = _cursor.getInt(_cursorIndexOfAvailableRedeemCount);
            final int _tmpAvailableUserRedeemCount;
            _tmpAvailableUserRedeemCount = _cursor.getInt(_cursorIndexOfAvailableUserRedeemCount);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStoreSpaceCode;
            _tmpStoreSpaceCode = _cursor.getString(_cursorIndexOfStoreSpaceCode);
            final ValidityEntity _tmpValidity;
            // Same rule as the other readers: validity is null only if all six validity columns
            // are NULL.
            if (! (_cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfValidFromHour) && _cursor.isNull(_cursorIndexOfValidToHour) && _cursor.isNull(_cursorIndexOfValidWholeDay) && _cursor.isNull(_cursorIndexOfExcludedDates))) {
              final String _tmpPublishDate;
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
              final String _tmpExpirationDate;
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
              final int _tmpValidFromHour;
              _tmpValidFromHour = _cursor.getInt(_cursorIndexOfValidFromHour);
              final int _tmpValidToHour;
              _tmpValidToHour = _cursor.getInt(_cursorIndexOfValidToHour);
              final boolean _tmpValidWholeDay;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfValidWholeDay);
              _tmpValidWholeDay = _tmp != 0;
              final List<String> _tmpExcludedDates;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfExcludedDates);
              _tmpExcludedDates = __excludedDatesConverter.fromJson(_tmp_1);
              _tmpValidity = new ValidityEntity(_tmpPublishDate,_tmpExpirationDate,_tmpValidFromHour,_tmpValidToHour,_tmpValidWholeDay,_tmpExcludedDates);
            } else {
              _tmpValidity = null;
            }
            _item = new CouponEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpDescription,_tmpTermsAndConditions,_tmpMaxUse,_tmpMaxUserUse,_tmpType,_tmpAvailableRedeemCount,_tmpAvailableUserRedeemCount,_tmpStoreId,_tmpStoreName,_tmpStoreSpaceCode,_tmpValidity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the unbound pooled query when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  // Emits redeemable coupons like getRedeemableCoupons, but also excludes rows whose storeId is
  // exactly -1. Any other storeId, including 0, passes the filter.
  @Override
  public LiveData<List<CouponEntity>> getRedeemableCouponsWithStores() {
    final String _sql = "SELECT * FROM coupons WHERE availableUserRedeemCount > 0 AND storeId != -1 ORDER BY expirationDate";
    // This query has no bound arguments; the -1 is written into the SQL text itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<List<CouponEntity>>() {
      @Override
      public List<CouponEntity> call() throws Exception {
        // Runs on each invalidation of the coupons table, so a save that changes a coupon's
        // storeId to or from -1 updates this list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
          final int _cursorIndexOfMaxUse = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUse");
          final int _cursorIndexOfMaxUserUse = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUserUse");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvailableRedeemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "availableRedeemCount");
          final int _cursorIndexOfAvailableUserRedeemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUserRedeemCount");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStoreSpaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeSpaceCode");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfValidFromHour = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromHour");
          final int _cursorIndexOfValidToHour = CursorUtil.getColumnIndexOrThrow(_cursor, "validToHour");
          final int _cursorIndexOfValidWholeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "validWholeDay");
          final int _cursorIndexOfExcludedDates = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedDates");
          // Presized from getCount, as in the other list readers.
          final List<CouponEntity> _result = new ArrayList<CouponEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CouponEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTermsAndConditions;
            _tmpTermsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            final int _tmpMaxUse;
            _tmpMaxUse = _cursor.getInt(_cursorIndexOfMaxUse);
            final int _tmpMaxUserUse;
            _tmpMaxUserUse = _cursor.getInt(_cursorIndexOfMaxUserUse);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpAvailableRedeemCount;
            _tmpAvailableRedeemCount = _cursor.getInt(_cursorIndexOfAvailableRedeemCount);
            final int _tmpAvailableUserRedeemCount;
            _tmpAvailableUserRedeemCount = _cursor.getInt(_cursorIndexOfAvailableUserRedeemCount);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStoreSpaceCode;
            _tmpStoreSpaceCode = _cursor.getString(_cursorIndexOfStoreSpaceCode);
            final ValidityEntity _tmpValidity;
            // A coupon kept by this query still has an optional validity. The all-six-NULL test
            // decides whether it is null.
            if (! (_cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfValidFromHour) && _cursor.isNull(_cursorIndexOfValidToHour) && _cursor.isNull(_cursorIndexOfValidWholeDay) && _cursor.isNull(_cursorIndexOfExcludedDates))) {
              final String _tmpPublishDate;
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
              final String _tmpExpirationDate;
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
              final int _tmpValidFromHour;
              _tmpValidFromHour = _cursor.getInt(_cursorIndexOfValidFromHour);
              final int _tmpValidToHour;
              _tmpValidToHour = _cursor.getInt(_cursorIndexOfValidToHour);
              final boolean _tmpValidWholeDay;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfValidWholeDay);
              _tmpValidWholeDay = _tmp != 0;
              final List<String> _tmpExcludedDates;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfExcludedDates);
              _tmpExcludedDates = __excludedDatesConverter.fromJson(_tmp_1);
              _tmpValidity = new ValidityEntity(_tmpPublishDate,_tmpExpirationDate,_tmpValidFromHour,_tmpValidToHour,_tmpValidWholeDay,_tmpExcludedDates);
            } else {
              _tmpValidity = null;
            }
            // Built in the same argument order as in the other readers, so all four must change
            // together if CouponEntity does.
            _item = new CouponEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpDescription,_tmpTermsAndConditions,_tmpMaxUse,_tmpMaxUserUse,_tmpType,_tmpAvailableRedeemCount,_tmpAvailableUserRedeemCount,_tmpStoreId,_tmpStoreName,_tmpStoreSpaceCode,_tmpValidity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query when the callable is collected. This is the last step of the
        // read path's acquire/release pairing.
        _statement.release();
      }
    });
  }
}
