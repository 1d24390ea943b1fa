/*
 * Holds a shared parameter map and turns parameter maps into key=value strings, sorted by key and
 * joined by '&'. parseJson flattens a JSON object into a map of string values.
 */
package app.params;

import com.ipaynow.plugin.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数编辑器，负责把参数转化为拼接字符串的形式
 *
 */
public class ParamBuilder {

	/**
	 * Raw map shared by every caller of getInstance. Callers such as PayCallback clear it before
	 * filling it for a new request.
	 */
	public HashMap params = null;
	
	public ParamBuilder(){

		params = new HashMap(13);

	}
	
	/**
	 * Returns the one instance held by ParamBuilderHolder. The public constructor still allows
	 * separate instances.
	 */
	public final static ParamBuilder getInstance(){return ParamBuilderHolder.instance;}
	
    public static HashMap parseJson(String json){
        HashMap params = new HashMap();
        try {
        	JSONObject js = new JSONObject(json);
        	Iterator<String> it = js.keys();
        	while (it.hasNext()){
        		String key = it.next();
        		String v = js.getString(key);
        		params.put(key, v);
			}
        	
        	return params;
        }catch (JSONException e) {
			// On bad JSON, returns the pairs read before the error, which may be an empty map.
			e.printStackTrace();
			return params;
		}

	}
	
	public static String buildQueryString(HashMap params){
		// 对参数名进行字典排序
		Set  set = params.keySet();
		ArrayList<String> keyList = new ArrayList<String>(set);
		Collections.sort(keyList);
		StringBuilder sb = new StringBuilder();
		String value="";
		// Values must be Strings. The signature key, the literal "null" and blank values are
		// skipped, so {b=2, a=1, signature=x, c=} gives "a=1&b=2".
		for (String key : keyList) {
			value = (String) params.get(key);
			if ("signature".equals(key) 
					||"null".equals(value)
					|| StringUtils.isBlank(value)) {
				continue;
			}
			sb.append(key + "=" + value + "&");
		}
		// Drops the trailing '&'. At least one key must pass the filter, because otherwise the
		// builder is empty.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
	
}
