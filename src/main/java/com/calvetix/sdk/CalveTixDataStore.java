package com.calvetix.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.ArrayList;

/**
 * SQLite store for queued metric events, kept oldest first by event time, plus named state values.
 */
public class CalveTixDataStore extends SQLiteOpenHelper {
	protected static final String DATABASE_NAME = "site_metrics.db";

	static final String CALVETIX_EVENTS_TABLENAME = "tbl_metrics_events";

	private static boolean isNeedDispatchStoreData = false;
	private SQLiteDatabase _db;

	private static final int DATABASE_VERSION = 2;
	
	private static final String QUEUE_ITEM_UTC_COLNAME = "event_utc";
	private static final String QUEUE_ITEM_PAYLOAD_COLNAME = "querystring_payload";
	private static final String QUEUE_ITEM_RETRY_COLNAME = "retry_count";
	private static final String QUEUE_ITEM_RESPONSE_CODE = "response_code";
	
	private static final String STATE_VARIABLES_TABLENAME = "tbl_metrics_state_vars";
	private static final String STATE_VAR_TABLENAME_ID = BaseColumns._ID;
	private static final String STATE_VAR_TABLENAME_NAME = "state_var_name";
	private static final String STATE_VAR_TABLENAME_VALUE = "state_var_value";
	
	
	public static final String STATE_VAR_TABLE_FROM[] = {
		STATE_VAR_TABLENAME_ID, 		// 0
		STATE_VAR_TABLENAME_NAME, 	// 1
		STATE_VAR_TABLENAME_VALUE 	// 2
	};
	/**
	 * Declares events table structure
	 */
	private static final String CREATE_METRICSDATA_TABLE = "CREATE TABLE IF NOT EXISTS " + 
			CALVETIX_EVENTS_TABLENAME + " ( " + 
			BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
			QUEUE_ITEM_UTC_COLNAME + " INTEGER NOT NULL," +
			QUEUE_ITEM_PAYLOAD_COLNAME + " TEXT NOT NULL,    " +
			QUEUE_ITEM_RETRY_COLNAME + " INTEGER, " +
			QUEUE_ITEM_RESPONSE_CODE + " INTEGER);";

	/**
	 * Declares an index on utc column
	 */
	private static final String CREATE_UTC_INDEX = "CREATE INDEX idxl_metrics_events ON " + CALVETIX_EVENTS_TABLENAME + " ( " +
			QUEUE_ITEM_UTC_COLNAME + " ASC );";
	
	/**
	 * StateVariable table creation.
	 */
	private static final String CREATE_STATE_VARIABLE_TABLE = "CREATE TABLE IF NOT EXISTS " + 
			STATE_VARIABLES_TABLENAME + " ( " + 
			STATE_VAR_TABLENAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			STATE_VAR_TABLENAME_NAME + " VARCHAR(25) NOT NULL, " +
			STATE_VAR_TABLENAME_VALUE + " TEXT NOT NULL );";
	
	public CalveTixDataStore(Context context, String name,
			CursorFactory factory, int version) {
		// The name and version arguments are ignored; the fixed database name and version are
		// always used.
		super(context, DATABASE_NAME, factory, DATABASE_VERSION);

	}
	/** 
	 * creates Database
	 */
	protected synchronized void createDB() {
		Log.i("CREATE TABLE ACTION", "create table action");
		executeSQL(CREATE_METRICSDATA_TABLE);
		// The index statement has no IF NOT EXISTS, so it fails if run twice; executeSQL logs the
		// failure and returns false.
		executeSQL(CREATE_UTC_INDEX);
		executeSQL(CREATE_STATE_VARIABLE_TABLE);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// executeSQL runs only when _db is set, so the creation statements must follow this
		// assignment.
		_db = db;
		createDB();
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersor) {
	}
	
	/**
	 * Executes the supplied SQL on the open database connection.
	 *
	 * @param sql The query to be executed
	 *
	 * @return true if SQL is run with no exception, false otherwise
	 */
	protected boolean executeSQL(String sql) {
		boolean retVal = false;
		try {
			// Without a connection from onCreate nothing runs and false is returned.
			if (_db != null) {
				_db.execSQL(sql);
				retVal = true;
			}
		}
		catch (Exception e) {
			Log.e("Exception throw executing some sql." + sql, e.getMessage());
		} 
		return retVal;		
	}

	/**
	 * return boolean flag whether data dispatching is needed
	 */
	protected boolean isNeedDispatchStoreData() {
		return isNeedDispatchStoreData;
	}

	/** 
	 * returns count of events currently stored
	 */
	protected int getCalveTixEventsTableCount() {
		int count = getTableCount(CALVETIX_EVENTS_TABLENAME);
		// Refreshes the static flag on every count, so isNeedDispatchStoreData reflects only the
		// latest call, shared across all instances.
		isNeedDispatchStoreData = count > 0;
		return count;
	}

	/** 
	 * returns row count of the table passed as an argument
	 */
	protected int getTableCount(String tableName) {
		SQLiteDatabase readableDB = getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = readableDB.query(tableName, new String[] {BaseColumns._ID}, null, null, null, null, null);
			if (cursor != null) {
				// Zero is also returned when the query fails, so callers cannot tell an empty
				// table from an error.
				return cursor.getCount();
			}
		}
		catch(Exception e) {
			Log.e("Exception getting table count for table " + tableName, e.getMessage());

		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}

	/** 
	 * check table existence
	 */
	protected boolean doesTableExists(String tableName) {
		return doesTableExists(tableName, this._db);
	}

	/** 
	 * check table existence
	 */
	protected boolean doesTableExists(String tableName, SQLiteDatabase db) {
		boolean retVal = false;
		Cursor cursor = null;
		SQLiteDatabase readableDB = db;
		// Falls back to a fresh readable connection when no database has been set.
		if (readableDB == null) {
			readableDB = getReadableDatabase();
		}
		
		try {
			// Looks in sqlite_master for a table entry with this exact name.
			cursor = readableDB.query("sqlite_master", new String[] {"name"}, "type='table' AND name=?", new String[] {tableName}, null, null, null);
			if (cursor != null) {
				retVal = (cursor.getCount() > 0);
			}
		}
		catch(Exception e) {
			Log.e("Exception getting table count for table " + tableName, e.getMessage());

		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return retVal;
	}


	/** 
	 * Stores querystring data in the CalveTix event queue so it can be sent in a url later
	 * @param querystringData querystring payload of the event
	 * @param tableName table the event is stored in
	 * @return true if inserted successfully
	 */
	protected boolean insertEventData(String querystringData, String tableName) {
		return insertEventData(querystringData, 0, tableName, null,null);
	}

	/** 
	 * Stores querystring data in the CalveTix event queue so it can be sent in a url later
	 * @param querystringData querystring payload of the event
	 * @param tableName table the event is stored in
	 * @param utcTime event time in millis, current time if null or 0
	 * @param httpResponseCode response code, 0 if null
	 * @return true if inserted successfully
	 */
	protected boolean insertEventData(String querystringData, String tableName, Long utcTime, Integer httpResponseCode) {
		return insertEventData(querystringData, 0, tableName, utcTime, httpResponseCode);
	}

	/** 
	 * insert the arraylist of events
	 *@param items arrayList of events items
	 *@return boolean returns true if insertion successull
	 */
	protected boolean insertEventData(ArrayList<String> items) {
		for(String item: items) {
			// Re-queued items are stored with retry count 1 and response code 200; the per-item
			// results are ignored and true is always returned.
			insertEventData(item, 1, CALVETIX_EVENTS_TABLENAME, null, 200);
		}
		return true;
	}

	/** 
	 * Stores querystring data in the CalveTix event queue so it can be sent in a url later
	 * @param querystringData querystring payload of the event
	 * @param retryCount retry count stored with the event
	 * @param tableName table the event is stored in
	 * @param utcTime event time in millis, current time if null or 0
	 * @param httpResponseCode response code, 0 if null
	 * @return true if inserted successfully
	 */
	protected boolean insertEventData(String querystringData, int retryCount, String tableName, Long utcTime, Integer httpResponseCode) {
		boolean insertedSuccessfully = false;
		SQLiteDatabase sqldb = getWritableDatabase();
		Long utcTimeMillis = utcTime;
		// A null or zero time is replaced by the current time, so an event can never be stored
		// with time 0.
		if(utcTimeMillis == null || utcTimeMillis == 0) {
			utcTimeMillis = new Long(System.currentTimeMillis());
		}

		Integer httpStatusCode = httpResponseCode;
		if(httpStatusCode == null) {
			httpStatusCode = 0;
		}
		
		ContentValues values = new ContentValues();
		values.put(QUEUE_ITEM_UTC_COLNAME, utcTimeMillis);
		values.put(QUEUE_ITEM_PAYLOAD_COLNAME, querystringData);
		values.put(QUEUE_ITEM_RETRY_COLNAME, retryCount);
		values.put(QUEUE_ITEM_RESPONSE_CODE, httpStatusCode);

		try {
			sqldb.insert(tableName, null,values);
			// notifyAll needs this object's monitor; callers must hold a lock on this store, or an
			// IllegalMonitorStateException is thrown, caught below, and the insert that already
			// ran is reported as failed.
			this.notifyAll();
			insertedSuccessfully = true;
		}
		catch (Exception e) {
			Log.e("Exception inserting Event data.", e.getMessage());
		}
		return insertedSuccessfully;
	}

	/** 
	 * retrives count events from SQLite database and deletes them there
	 * @param count naumber of events to be retrived
	 */
	protected ArrayList<String> retrieveEventData(int count) {
		ArrayList<String> preparedDbQueues = new ArrayList<String>();
		ArrayList<Integer> successfullDBQueues = new ArrayList<Integer>();
		// Rows come oldest first by event time, capped at count; the value is passed as a SQL
		// LIMIT string, so a count of 5 yields "5".
		Cursor cursor = getReadableDatabase().query(true,
				CALVETIX_EVENTS_TABLENAME,
				new String[]{BaseColumns._ID,
				QUEUE_ITEM_PAYLOAD_COLNAME},
				null, null, null, null,
				QUEUE_ITEM_UTC_COLNAME + " ASC ",
				String.valueOf(count));
		try {
			if (cursor != null) {
				while(cursor.moveToNext()) {
					successfullDBQueues.add(cursor.getInt(0));
					preparedDbQueues.add(cursor.getString(1));
				}
				// Each row is deleted as soon as it is read, so the returned payloads are no
				// longer stored; if sending them fails, they are gone unless the caller inserts
				// them again.
				for(Integer itemid : successfullDBQueues) {
					deleteEventData(itemid, CALVETIX_EVENTS_TABLENAME);
				}
			}
		}
		catch(Exception e) {
			Log.e("Exception occurred retrieving event data.", e.getMessage());
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return preparedDbQueues;
	}
	
	/** 
	 * Delete finished Event Data from CalveTixQueue
	 * @param id id of event needs to be deleted
	 * @param tableName name of table where need to remove event
	 */
	protected boolean deleteEventData(long id, String tableName){
		boolean isDeleteSuccessfull = true;
		SQLiteDatabase sqldb = getWritableDatabase();
		try {
			// The id is a long concatenated into the clause, so no quoting is needed; deleting a
			// missing id still counts as success.
			sqldb.delete(tableName, BaseColumns._ID + "=" + id, null);
			
		} catch (Exception e) {
			Log.e("Exception deleting Event data.", e.toString());
			isDeleteSuccessfull = false;
		}
		return isDeleteSuccessfull;

	}

	/**
	 * Inserts or replace if exists a new state variable
	 * @param stateVarName
	 * @param stateVarValue
	 */
	protected void insertOrUpdateStateVariable(String stateVarName, String stateVarValue) {
		try {
			// insert and update work here because a readable database is usually the writable
			// connection.
			SQLiteDatabase db = getReadableDatabase();
			long id = getStateVariableId(stateVarName);
			ContentValues values = new ContentValues();
			values.put(STATE_VAR_TABLENAME_NAME, stateVarName);
			values.put(STATE_VAR_TABLENAME_VALUE, stateVarValue);
			
			// -1 means no row has this name, so a new one is inserted; otherwise every row with
			// that name is updated.
			if (id == -1) {
				//insert
				db.insert(STATE_VARIABLES_TABLENAME, null, values);
			}
			else {
					db.update(STATE_VARIABLES_TABLENAME, values, STATE_VAR_TABLENAME_NAME + "= ? ", new String[] {stateVarName});
				}
		}
		catch (Exception e) {
			// Failures are only logged, so the caller never learns the value was not saved.
			Log.e("", "Exception occurred while inserting/updating state variable :" + stateVarName);
		}
	}

	/**
	 * Gets a state variable id
	 * @param stateVarName
	 * @return -1 if not found (id cannot be -1)
	 */
	private long getStateVariableId(String stateVarName) {
		long retVal = -1;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query(STATE_VARIABLES_TABLENAME, STATE_VAR_TABLE_FROM, STATE_VAR_TABLENAME_NAME + "=? ", new String[] {stateVarName}, null, null, null);
			if (cursor != null) {
				// If duplicate names exist, the last row's id wins.
				while(cursor.moveToNext()) {
					retVal = cursor.getLong(0);
				}
			}
		}
		catch (Exception e) {
			Log.e("", "Exception occurred getting the id for state variable:" + stateVarName);
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return retVal;
	}

	/**
	 * Gets a state variable value
	 * @param stateVarName
	 * @return null if not found
	 */
	protected String getStateVariableValue(String stateVarName) {
		String retVal = null;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query(STATE_VARIABLES_TABLENAME, STATE_VAR_TABLE_FROM, STATE_VAR_TABLENAME_NAME + "=? ", new String[] {stateVarName}, null, null, null);
			if (cursor != null) {
				// As with the id, the last matching row's value is returned; null if none.
				while(cursor.moveToNext()) {
					cursor.getLong(0);
					retVal = cursor.getString(2);
				}
			}
		}
		catch (Exception e) {
			Log.e("", "Exception getting value for state variable :" + stateVarName);
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return retVal;
	}
}
