package com.renrelin.msf.upload.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.upload.vo.AttachmentVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传
 */
@FeignClient(contextId = "UploadClient", name = "${feign.upload:renrelin-msf-upload}", path = "/api/upload")
public interface UploadClient {
    /**
     * 单文件上传
     *
     * @param file         文件
     * @param businessType 业务类型
     * @param bindKey      绑定键
     * @return 上传后的信息
     */
    @PostMapping(value = "/file", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ApiResponseResult<AttachmentVo> uploadFile(@RequestPart("file") MultipartFile file,
                                               @RequestParam(value = "businessType", required = false) String businessType,
                                               @RequestParam(value = "bindKey", required = false) String bindKey);
}
