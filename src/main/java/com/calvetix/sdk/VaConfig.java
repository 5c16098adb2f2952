/*
 * Builds a new string-to-string settings map on each call, in one of three ways: from explicit
 * arguments, from an XML asset opened through the given Application's resources, or from va.xml
 * found on the class path. Both XML paths read only the direct element children of the root that
 * carry attributes, keying each value by the attribute at index 0. main exercises the class-path
 * path.
 */
package com.calvetix.sdk;

import android.app.Application;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class VaConfig {
	

	/**
	 * A null argument leaves its key absent rather than mapped to null; app is never read here.
	 */
	public Map<String,String> getVaConfigInstance(Application app,String appName,String appVersion,String appChannel,String SiteId,String read_api) {
		Map<String,String> vaConfigMap = new HashMap<String,String>();
		if (appName !=null) {
			vaConfigMap.put("va_app_name", appName);
		}
		if (appVersion !=null) {
			vaConfigMap.put("va_app_version", appVersion);
		}
		if (appChannel !=null) {
			vaConfigMap.put("va_app_channel", appChannel);
		}
		if (SiteId !=null) {
			vaConfigMap.put("va_siteid", SiteId);
		}
		if (read_api !=null) {
			vaConfigMap.put("va_url", read_api);
		}
		
		return vaConfigMap;
	}
	
	
	public Map<String,String> getVaConfigInstance(Application app,String fileName) throws Exception {
		
		Map<String,String> vaConfigMap = new HashMap<String,String>();
			InputStream is = app.getResources().getAssets().open(fileName);  //获取输入流
	    if (is==null) {
	     Log.e("Config File NOT EXIST", "",  new Exception("file not exist.."));
	    } 
		DocumentBuilderFactory dbf  = DocumentBuilderFactory.newInstance();	   
		DocumentBuilder db = dbf.newDocumentBuilder();	    
		Document dom = db.parse(is);
		Element docEle = dom.getDocumentElement();   //获取根元素

		NodeList nl = docEle.getChildNodes();  //获取根元素下的所有字节点
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);      //获取指定位置的节点
			// Text and comment children are skipped; getTextContent also joins text of nested
			// elements, and a repeated key keeps the later value. For example, <item
			// name="va_siteid">42</item> gives va_siteid mapped to 42.
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getAttributes().getLength()>0) {
				vaConfigMap.put(n.getAttributes().item(0).getNodeValue(), n.getTextContent());

			}
		}

		return vaConfigMap;
	}
	
	public Map<String,String> getVaConfigInstance() throws Exception {
		
		 Map<String,String> vaConfigMap = new HashMap<String,String>();
		 String va_xml = "va.xml";
		 InputStream is = getClass().getClassLoader().getResourceAsStream(va_xml);
		 // A missing resource is logged and then thrown, so the caller never gets an empty map for
		 // it.
		 if (is == null) {
				Log.e("Config File NOT EXIST", "", new Exception("file not exist.."));

				throw new Exception(va_xml +" FILE NOT EXIST!!!");
			}
			DocumentBuilderFactory dbf  = DocumentBuilderFactory.newInstance();	   
			DocumentBuilder db = dbf.newDocumentBuilder();
			
			Document dom = db.parse(is);
			Element docEle = dom.getDocumentElement();   //获取根元素
			NodeList nl = docEle.getChildNodes();  //获取根元素下的所有字节点
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);      //获取指定位置的节点
				if (n.getNodeType() == Node.ELEMENT_NODE && n.getAttributes().getLength()>0) {
					vaConfigMap.put(n.getAttributes().item(0).getNodeValue(), n.getTextContent());

				}
			}

		return vaConfigMap;
	}

	
	
	/**
	 * The loaded map is discarded; any failure only prints its stack trace.
	 */
	public static void main(String[] args) {
		VaConfig vaConfig = new VaConfig();
		try {
			vaConfig.getVaConfigInstance();

		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

}
