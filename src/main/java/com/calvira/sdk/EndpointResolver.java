package com.calvira.sdk;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务器地址解析器
 * 
 */
public abstract class EndpointResolver {

	/** 服务端域名 */
	private String url;

	/** 服务器区域 */
	private ServerRegion region;

	/** 服务端环境 */
	protected ServerEnv env = ServerEnv.PROD;

	/** 安全的服务端 */
	private boolean secure = false;

	/** 服务器类型 */
	private ResolveMode serverType = ResolveMode.NA;

	/** 缓存的地址列表 */
	private static Map<String, String> endpointUrls = new HashMap<String, String>();

	/** 地址对应的服务器类型 */
	private static Map<String, ResolveMode> serverTypes = new HashMap<String, ResolveMode>();

	/**
	 * 默认区域的服务器解析器
	 */
	public EndpointResolver(Context ctx, ConfigInfo configInfo) {
		// When no server URL is configured, url stays null and resolveServerType returns NA.
		serverType = DeviceRegionDetector.detect(ctx);

		/** 使用配置的地址 */
		if (configInfo != null) {
			url = configInfo.getServerUrl();
		}
	}


	public ResolveMode resolveServerType() {
		ResolveMode serverType = ResolveMode.NA;
		try {
			if (url != null && serverTypes.containsKey(toHttpsHost(url)))
				serverType = serverTypes.get(toHttpsHost(url));
		} catch (MalformedURLException e) {
		}


		return serverType;
	}

	/**
	 * 根据端点配置生产groupKey
	 * 
	 * @param region 区域
	 * @param env 环境
	 * @param secure 安全连接
	 * @param serverType 服务器类型
	 * @return groupKey
	 */
	private static String buildKey(ServerRegion region, ServerEnv env, boolean secure, ResolveMode serverType) {
		// The key joins region, env, secure and type with dots. Any field that differs between
		// cacheEndpoint and getEndpoint means no match.
		return String.format("%s.%s.%s.%s", region.toString(), env.toString(), secure, serverType.toString());
	}

	/**
	 * 存储缓存地址
	 * 
	 * @param region 区域
	 * @param env 环境
	 * @param secure 安全连接
	 * @param serverType 服务器类型
	 * @param url 服务器地址
	 */
	static void cacheEndpoint(ServerRegion region, ServerEnv env, boolean secure, ResolveMode serverType, String url) {
		String groupKey = buildKey(region, env, secure, serverType);
		endpointUrls.put(groupKey, url);

		/** 不是自动环境 */
		if (ResolveMode.AUTO != serverType) {
			/** PANDA 区域 */
			if (ServerRegion.PANDA == region) {
				serverTypes.put(url, serverType);
			}
		}
	}

	/**
	 * 进行服务器解析
	 * 
	 * @return base url
	 */
	public String getEndpoint() {


		// AUTO is replaced by the type cached for the configured URL, and this instance keeps it
		// for later calls.
		if (ResolveMode.AUTO == serverType) {
			serverType = resolveServerType();
		}


		String groupKey = buildKey(region, env, secure, serverType);
		String serverUrl = endpointUrls.get(groupKey);

		return serverUrl;
	}

	public EndpointResolver setRegion(ServerRegion region) {
		this.region = region;
		return this;
	}

	public EndpointResolver setSecure(boolean secure) {
		this.secure = secure;
		return this;
	}

	public EndpointResolver setServerType(ResolveMode serverType) {
		this.serverType = serverType;
		return this;
	}



	/**
	 * 转换地址
	 * 
	 * @param url
	 * @return 转换https地址
	 * @throws MalformedURLException
	 */
	private String toHttpsHost(String url) throws MalformedURLException {
		return "https://" + new URL(url).getHost();
	}


}
