/*
 * Handles the "LG_CAC_QUERYTABLE:" remote command. The text after the prefix is a JSON object: its
 * "__ID__" tags every reply, and its "table" picks a branch. The database-backed tables (region,
 * product, errorcode, contact, and bulletin with category_list) pass a Database.Notify callback
 * that sends one "continue" reply per reported row, then send a "closed"/"ok" reply once the
 * select call returns. Bulletin items, knowledgebank and notice instead pack their arguments into
 * a Bundle and send a numbered message to the activity, with no reply from here. Missing arguments
 * give a "closed" reply with error 1.
 */
package com.lge.service.solution;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.albeza.remote5.Remote5AppCompatActivity;
import org.albeza.remote5.Remote5Library;

class Remote5LG_CAC_QUERYTABLE extends Remote5Library {
	private static final String TAG = "RT5LG_CAC_QUERYTABLE";
	
	public Remote5LG_CAC_QUERYTABLE(Remote5AppCompatActivity act) {
		super(act);
	}


	/**
	 * Returns false only when the command lacks the prefix. Every other path returns true,
	 * including bad JSON and unknown tables, so the command counts as handled even when the reply
	 * is an error.
	 */
	@Override
	public boolean onRemote5Command(String cmd) {
		int id;
		final String REMOTE5_COMMAND = "LG_CAC_QUERYTABLE:";
		// An indexOf from position 0 that equals 0 means the command starts with the prefix; a
		// prefix found later in the string is still rejected.
		if(cmd.indexOf(REMOTE5_COMMAND, 0) != 0) {
			return false;
		}
		
		String param_record = cmd.substring(REMOTE5_COMMAND.length());		
		JSONObject param;
		String table;
		try {
			param = new JSONObject(param_record);
			id = param.getInt("__ID__");
			table = param.getString("table");
		} catch (Exception e) {
			Log.w(TAG, "exception:" + param_record);
			try {
				int err_id = new JSONObject(param_record).getInt("__ID__");
				notifyOfCommand(err_id, "{state:\"closed\",result:\"error\",error:1}");
			} catch (Exception e2) {}
			return true;
		}

		Database db = MainActivity.getDatabase();
		// 지역 리스트
		if(table.compareTo("region") == 0) {
			db.selectRegionTableItem(id, new Database.Notify() {
				@Override
				public boolean item(int query_id, Bundle fields, int count, int position) {
					// { c: "XXX" }
					String cac_region_code = fields.getString("c");

					Log.d(TAG, "CAC_REGION:" + cac_region_code);

					// The reply is built by hand with unquoted keys, and the code is placed
					// between quotes as is. For example, region code "USA" gives
					// {state:"continue",result:"ok",data:{c:"USA"}}.
					String result = "{state:\"continue\",result:\"ok\",data:{c:\"" + cac_region_code + "\"}}";
					notifyOfCommand(query_id, result);
					return true;
				}
			});
			// The closing reply is sent after selectRegionTableItem returns, with no check of how
			// many rows the callback reported.
			String result = "{state:\"closed\",result:\"ok\"}";
			notifyOfCommand(id, result);
			Log.i(TAG, "region:"+param_record);
			return true;
		}

		// 제품 리스트 [ { i:1, n:"MOUSE", c:"" }, ... ]
		else if(table.compareTo("product") == 0) {
			db.selectProductTableItem(id, new Database.Notify() {
				@Override
				public boolean item(int query_id, Bundle fields, int count, int position) {
					// The item is built with JSONObject rather than by hand, so the name is
					// escaped. A JSONException is only printed, and the partly filled item is
					// still sent.
					JSONObject item = new JSONObject();
					try {
						item.put("state", "continue");
						item.put("result", "ok");

						JSONObject data = new JSONObject();
						data.put("i", fields.getInt("id"));
						data.put("n", fields.getString("name"));
						data.put("c", "");	// Always empty
						item.put("data", data);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					notifyOfCommand(query_id, item.toString());
					return true;
				}
			});
			String result = "{state:\"closed\",result:\"ok\"}";
			notifyOfCommand(id, result);
			Log.i(TAG, "product:" + param_record);
			return true;
		}

		// LG_CAC_QUERYTABLE
		// {'__ID__':1, 'table':'errorcode', 'product':'603', 'errorcode':'OE'}
		else if(table.compareTo("errorcode") == 0) {
			int product;
			String error_code;
			try {
				// getInt also accepts a numeric string, so 'product':'603' from the example above
				// becomes 603.
				product = param.getInt("product");
				error_code = param.getString("errorcode");
			} catch (Exception e) {
				String result = "{state:\"closed\",result:\"error\",error:1}";
				notifyOfCommand(id, result);
				Log.e(TAG,"errorcode - exception:" + param_record);
				return true;
			}

			db.selectErrorcodeTableItem(id, product, error_code, new Database.Notify() {
				@Override
				public boolean item(int query_id, Bundle fields, int count, int position) {
					JSONObject item = new JSONObject();
					try {
						// {state:"continue", result:"ok", data:{}}'
						item.put("state", "continue");
						item.put("result", "ok");

						// Bundle keys are renamed for the reply: "code" goes out as c, "c" as
						// cause, "i" as item, "f" as fileId, and "file" keeps its name.
						JSONObject data = new JSONObject();

						// l = language
						String language = getContext().getSharedPreferences("app_inf",Context.MODE_PRIVATE)
								.getString("language", "");
						// The "language" value from the "app_inf" preferences is re-read for every
						// row and is empty when unset.
						data.put("l", language);

						// c = code
						data.put("c", fields.getString("code"));

						// cause: cause
						data.put("cause", fields.getString("c"));

						// item: item
						data.put("item", fields.getString("i"));

						// FileId
						data.put("fileId", fields.getInt("f"));

						// isFile
						data.put("file", fields.getBoolean("file"));
						item.put("data", data);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					notifyOfCommand(query_id, item.toString());
					return true;
				}
			});
			String result = "{state:\"closed\",result:\"ok\"}";
			notifyOfCommand(id, result);
			Log.i(TAG,"errorcode:" + param_record);
			return true;
		}
		else if(table.compareTo("bulletin") == 0) {
			// { __ID__:3, table:'bulletin', region:'global' }
			String region;
			try {
				region = param.getString("region");
			} catch (Exception e) {
				String result = "{state:\"closed\",result:\"error\",error:1}";
				notifyOfCommand(id, result);
				Log.e(TAG,"bulletin - exception:" + param_record);
				return true;
			}

			// A region of "global" is sent to the database as "HQ"; any other value is
			// upper-cased, so "usa" becomes "USA".
			if(region.compareTo("global") == 0) {
				region = "HQ";
			} else {
				region = region.toUpperCase();
			}

			boolean category_list = false;
			// category_list is optional; a missing or unreadable value leaves it false, and the
			// item branch runs.
			try {
				category_list = param.getBoolean("category_list");
			}catch(Exception e) {}

			// Category list
			if(category_list) {
				db.selectBulletinTableCategory(id, region, new Database.Notify() {
					@Override
					public boolean item(int query_id, Bundle fields, int count, int position) {
						JSONObject item = new JSONObject();
						try {
							item.put("state", "continue");
							item.put("result", "ok");

							JSONObject data = new JSONObject();
							// The l2 and l3 columns go out as c and p, the same keys the item
							// branch below takes as category and product.
							data.put("c", fields.getString("l2"));
							data.put("p", fields.getString("l3"));
							item.put("data", data);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						notifyOfCommand(query_id, item.toString());
						return true;
					}
				});
				// Only the category branch sends a closing reply here; the item branch sends none
				// from this class.
				String result = "{state:\"closed\",result:\"ok\"}";
				notifyOfCommand(id, result);
			} else {
				// Bulletin items, handled by the activity
				String category;
				try {
					category = param.getString("c");
					if(category == null) category = "";
				} catch (Exception e) { category = ""; }

				String product;
				try {
					product = param.getString("p");
					if(product == null) product = "";
				} catch (Exception e) { product = ""; }

				Integer idx_start;
				Integer cnt_page;
				// Both paging values share one try, so if either is missing both reset to
				// idx_start 0 and cnt_page 20, even when idx_start alone was given.
				try {
					idx_start = param.getInt("idx_start");
					cnt_page = param.getInt("cnt_page");
				} catch(Exception e) {
					Log.e(TAG, "idx_start, cnt_page - exception");
					idx_start = 0;
					cnt_page = 20;
				}

				// The request id goes into the bundle along with the filters and paging, since
				// this class sends no reply for item queries.
				Bundle bundle = new Bundle();
				bundle.putInt("id", id);
				bundle.putString("region", region);
				bundle.putString("category", category);
				bundle.putString("product", product);
				bundle.putInt("start", idx_start);
				bundle.putInt("count", cnt_page);
				getActivity().sendMessage(211, 0, 0, bundle);
			}

			Log.i(TAG,"bulletin:" + param_record);
			return true;
		}
		else if(table.compareTo("contact") == 0) {
			// {__ID__:1, table:"contact", country:"KR", type:"mkt" }
			String country;
			String type;
			try {
				country = param.getString("country");
				type = param.getString("type");
			} catch (Exception e) {
				String result = "{state:\"closed\",result:\"error\",error:1}";
				notifyOfCommand(id, result);
				Log.e(TAG, "contact - exception:" + param_record);
				return true;
			}

			db.selectContactInformationTableItem(id, country, type, new Database.Notify() {
				@Override
				public boolean item(int query_id, Bundle fields, int count, int position) {
					JSONObject item = new JSONObject();
					try {
						item.put("state", "continue");
						item.put("result", "ok");

						JSONObject data = new JSONObject();
						data.put("country", fields.getString("country"));
						data.put("type", fields.getString("type"));
						data.put("title", fields.getString("title"));

						// The four optional fields are added only when present, so a row without
						// field3 gives data with no field3 key rather than a null.
						String field1 = fields.getString("field1");
						if(field1 != null) data.put("field1", field1);

						String field2 = fields.getString("field2");
						if(field2 != null) data.put("field2", field2);

						String field3 = fields.getString("field3");
						if(field3 != null) data.put("field3", field3);

						String field4 = fields.getString("field4");
						if(field4 != null) data.put("field4", field4);

						item.put("data", data);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					notifyOfCommand(query_id, item.toString());
					return true;
				}
			});
			String result = "{state:\"closed\",result:\"ok\"}";
			notifyOfCommand(id, result);
			Log.i(TAG,"contact:" + param_record);
			return true;
		}
		else if(table.compareTo("knowledgebank") == 0) {
			// { __ID__:5, table:'knowledgebank', cac_region:'USA' }
			String cac_region;
			try {
				cac_region = param.getString("cac_region");
			} catch (Exception e) {
				String result = "{state:\"closed\",result:\"error\",error:1}";
				notifyOfCommand(id, result);
				Log.e(TAG,"knowledgebank - exception:" + param_record);
				return true;
			}

			// Knowledgebank and notice share this shape: the id plus the region under key
			// "cac_rc". It is sent as message 215 here and 217 for notice, with no reply from this
			// class.
			Bundle bundle = new Bundle();
			bundle.putInt("id", id);
			bundle.putString("cac_rc", cac_region);
			getActivity().sendMessage(215, 0, 0, bundle);

			Log.i(TAG,"knowledgebank:"+param_record);
			return true;
		}
		else if(table.compareTo("notice") == 0) {
			// { __ID__:7, table:'notice', cac_region:'USA' }
			String cac_region;
			try {
				cac_region = param.getString("cac_region");
			} catch (Exception e) {
				String result = "{state:\"closed\",result:\"error\",error:1}";
				notifyOfCommand(id, result);
				Log.e(TAG, "notice - exception:" + param_record);
				return true;
			}

			Bundle bundle = new Bundle();
			bundle.putInt("id", id);
			bundle.putString("cac_rc", cac_region);
			getActivity().sendMessage(217, 0, 0, bundle);

			Log.i(TAG,"notice:" + param_record);
			return true;
		}

		// A table name that matches no branch gets an error reply carrying a message instead of
		// error 1.
		String result = "{state:\"closed\",result:\"error\",msg:\"No matched table\"}";
		notifyOfCommand(id, result);
		Log.e(TAG,"unknown querytable:" + param_record);

		return true;
	}
}
