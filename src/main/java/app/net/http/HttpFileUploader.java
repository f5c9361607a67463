/*
 * Sends one multipart POST with files and UTF-8 text fields, using a new DefaultHttpClient on each
 * call, and reports whether the server answered HTTP 200. On 200 the response body is appended to
 * the caller's StringBuilder. Any other status, or any exception or error thrown on the way,
 * yields false and leaves the builder untouched.
 */
package app.net.http;

import android.util.Log;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpFileUploader {
	public static boolean postMultipart(String requestURL, Map<String, String> textMap, Map<String, File> fileMap, StringBuilder sbResult)
	{
		try{
			try{			
				DefaultHttpClient httpClient = new DefaultHttpClient();
				httpClient.getParams().setParameter("http.protocol.version", org.apache.http.HttpVersion.HTTP_1_1);  //设置http协议版本
				HttpPost httpPost = new HttpPost(requestURL);
				
				//multipart方式
				MultipartEntity reqEntity = new MultipartEntity();
				
				// A null file map returns false before anything is sent. An empty map still sends
				// a request that carries only text fields.
				if (fileMap == null) {
					return false;
				}
				//++ 文件部分：为每个文件构造一个ContentBody
				for (File f : fileMap.values()) {
					// Every file goes under the same part name "files". The map's keys are never
					// sent, so only its values matter.
					reqEntity.addPart("files", new FileBody(f));		// file
				}			
				//-- 文件部分
						
			 	//++ 数据部分： 为服务器端脚本请求中每个POST值构造一个StringBody
		        if (textMap != null) {
					for (String key : textMap.keySet()) {
						reqEntity.addPart(key, new StringBody(textMap.get(key), Charset.forName("UTF-8")));
					}
				}
		        //-- 数据部分	        
		        httpPost.setEntity(reqEntity);
		        
		        
		        //++ 发送HTTP请求
		        HttpResponse response = httpClient.execute(httpPost);
		        
				// 判断请求是否成功
		    	StatusLine status = response.getStatusLine();
		    	int resultCode = status.getStatusCode();
		        
		    	// Only status 200 writes to sbResult. Any other code is just logged.
		    	if(resultCode == HttpStatus.SC_OK){
		    		//-- 返回文本结果
    		 		sbResult.append(EntityUtils.toString(response.getEntity()));
		    		Log.d("HttpFileUpTool", "UploadPostFromHttpClient Result = " + sbResult);
    			}
    			else{
    				Log.d("HttpFileUpTool", "UploadPostFromHttpClient ErrorCode = " + status.getStatusCode());
    			}
		    	httpClient.getConnectionManager().shutdown();
		    	return resultCode == HttpStatus.SC_OK;
			}catch(Exception e){
				e.printStackTrace();
			}
		}		
		catch(Throwable e){
		}
		 
		// Reached only after a caught exception, because both normal paths return earlier.
		return false;
	}
}
