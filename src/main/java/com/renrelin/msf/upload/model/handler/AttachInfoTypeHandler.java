package com.renrelin.msf.upload.model.handler;

import com.renrelin.msf.commons.model.handler.ListTypeHandler;
import com.renrelin.msf.upload.model.AttachInfo;

/**
 * 附件的列表类型处理
 *
 */
public class AttachInfoTypeHandler extends ListTypeHandler<AttachInfo> {
}
