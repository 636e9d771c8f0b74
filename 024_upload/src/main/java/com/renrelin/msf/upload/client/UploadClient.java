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
 * Service name comes from feign.upload, defaulting to renrelin-msf-upload; contextId keeps this
 * client's bean distinct from other clients of the same service.
 */
@FeignClient(contextId = "financeUploadClient",name = "${feign.upload:renrelin-msf-upload}",
        path = "api/upload")
public interface UploadClient {
	/**
	 * Posted as multipart form data under part name "file"; businessType and bindKey may be null.
	 */
	@PostMapping(value = "/file", consumes = { MediaType.MULTIPART_FORM_DATA_VALUE })
	ApiResponseResult<AttachmentVo> uploadFile(@RequestPart("file") MultipartFile uploadFile,
											   @RequestParam(value = "businessType", required = false) String businessType,
											   @RequestParam(value = "bindKey", required = false) String bindKey);

}
