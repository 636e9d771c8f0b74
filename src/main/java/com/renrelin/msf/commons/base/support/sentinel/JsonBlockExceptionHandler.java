/*
 * Sentinel block handler for Spring MVC that answers a rate-limited request with HTTP status 429
 * and a fixed JSON body in UTF-8, instead of the default response.
 */
package com.renrelin.msf.commons.base.support.sentinel;

import com.alibaba.csp.sentinel.adapter.spring.webmvc.callback.BlockExceptionHandler;
import com.alibaba.csp.sentinel.slots.block.BlockException;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 限流时返回json数据
 */
public class JsonBlockExceptionHandler implements BlockExceptionHandler {

    @Override
    public void handle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, BlockException e) throws Exception {
        // 返回json数据
        httpServletResponse.setStatus(429);
        httpServletResponse.setContentType("application/json");
        httpServletResponse.setCharacterEncoding("utf-8");
        PrintWriter out = httpServletResponse.getWriter();
        // resultCode repeats the HTTP status as a string, so clients reading only the body can
        // still detect throttling.
        out.print("{\"resultCode\":\"429\",\"resultMessage\":\"服务繁忙, 请稍后再试\"}");
        out.flush();
        out.close();
    }
}
