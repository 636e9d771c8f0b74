package com.renrelin.msf.upload.client;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 文件下载
 */
@FeignClient(contextId = "DownloadClient", name = "${feign.upload:renrelin-msf-upload}", path = "/api/download")
public interface DownloadClient {

    /**
     * 网络文件下载
     *
     * @param url   网络文件访问路径
     * @return 字节数组
     */
    @PostMapping(value = "/file/url", produces = MediaType.APPLICATION_OCTET_STREAM_VALUE)
    byte[] downloadFile(@RequestParam("url") String url);
}
