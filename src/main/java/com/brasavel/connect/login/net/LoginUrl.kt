package com.brasavel.connect.login.net

object LoginUrl {

    /**
     * Read and update share one path and differ only by HTTP method. The health plan pair below
     * does the same.
     */
    const val GET_USERINFO = "account/member/me"//获取用户信息		GET
    const val UPDATE_INFO = "account/member/me"//更新用户信息		PUT

    const val REGISTER = "account/member/register"//注册		POST
    const val SEND_VERIFICATE = "account/verifyCode/send"//发送验证码		POST

    const val LOGIN = "auth/member/login"//登录		POST
    const val LOGOUT = "account/member/logout"//登出	POST
    const val FORGET_PASSWORD = "account/member/findPassword"//找回密码	POST
    const val UPDATE_PUSH_INFO = "account/member/loginContext"       //上传push		PUT

    const val GET_HEALTH_PLAN = "health/healthPlan/me"//获取用户健康计划		GET
    const val UPDATE_HEALTH_PLAN = "health/healthPlan/me"//修改用户健康计划		PUT

}
