/*
 * Narrows the CRUD contract to entities with Long ids. It adds lookups that return id-and-name
 * pairs for one or several ids, optionally reading a named field instead of name.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.base.vo.BaseNameVo;

import java.util.List;

public interface BaseService<T extends EntityImpl<Long>> extends BaseCrudService<T, Long> {

    BaseNameVo selectBaseNameVoById(Long id);

    BaseNameVo selectBaseNameVoById(Long id, String nameField);

    List<BaseNameVo> selectBaseNameVoByIds(List<Long> ids);

    List<BaseNameVo> selectBaseNameVoByIds(List<Long> ids, String nameField);

}
