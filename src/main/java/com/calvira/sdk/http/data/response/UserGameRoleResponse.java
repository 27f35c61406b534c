/*
 * Adds no fields; only the inherited BaseResponse data is available.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.BaseResponse;

public class UserGameRoleResponse extends BaseResponse {

	private static final long serialVersionUID = -4202258923491480253L;

}
