/*
 * Links users to business-type records, where each UserType row ties a businessType and typeId to
 * one userId, and keeps each user's own businessType list in step with those rows. relateWithUser
 * validates its input, then finds or creates the row for the type and moves it from any previous
 * user. It adds the type to the new user, and updateUserBusinessType strips it from the previous
 * one. disassociateWithUser deletes matching rows and strips the type from their users the same
 * way. The lookup methods query rows by businessType plus typeId or userId and read the first row
 * returned.
 */
package com.renrelin.msf.starter.user.service.user.impl;

import com.renrelin.msf.commons.base.service.BaseServiceImpl;
import com.renrelin.msf.commons.base.util.BusinessPreconditions;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.starter.user.mapper.user.UserTypeMapper;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.model.user.UserBusinessType;
import com.renrelin.msf.starter.user.model.user.UserType;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;
import com.renrelin.msf.starter.user.service.user.UserService;
import com.renrelin.msf.starter.user.service.user.UserTypeService;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

@Service
public class UserTypeServiceImpl extends BaseServiceImpl<UserType> implements UserTypeService {

	@Autowired
	private UserService userServiceImpl;

	@Autowired
	private UserTypeMapper userTypeMapper;

	/**
	 * SUPPORTS joins a caller's transaction if one exists and otherwise runs without one, so the
	 * row write and the two user updates below are rolled back together only when the caller has
	 * opened a transaction.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
	public void relateWithUser(String userId, String businessType, String typeId) {
		//判断用户类型是否存在
		String type = UserBusinessType.getName(businessType);
		// StringUtils.isNotEmpty is false for both null and "", so any businessType for which
		// UserBusinessType.getName yields no name fails here before any database read.
		BusinessPreconditions.checkArgument(
				StringUtils.isNotEmpty(type),
				MessageUtils.buildException(UserApiResultCode.USER_TYPE_NOT_EXISTS));

		//判断用户是否存在
		User user = userServiceImpl.selectById(userId);
		BusinessPreconditions.checkArgument(
				user != null,
				MessageUtils.buildException(UserApiResultCode.USER_NOT_EXISTS));

		//查找用户对应给定用户类型的关联信息
		UserType userIsRelated = userTypeMapper.selectOneByExample(Example.builder(UserType.class)
				.where(Sqls.custom()
					.andEqualTo("businessType", businessType)
					.andEqualTo("userId", userId)
				)
				.build());

		//判断用户是否已被关联且关联至其他用户类型
		BusinessPreconditions.checkArgument(
				userIsRelated == null
				|| StringUtils.equals(typeId, userIsRelated.getTypeId()),
				MessageUtils.buildException(UserApiResultCode.USER_HAS_RELATED));

		//记录用户类型原用户ID
		String oldUserId = "";
		//查找给定类型对应的关联信息
		UserType userType = userTypeMapper.selectOneByExample(Example.builder(UserType.class)
				.where(Sqls.custom()
						.andEqualTo("businessType", businessType)
						.andEqualTo("typeId", typeId)
				)
				.build());

		// By this point the user either holds no row of this businessType or holds this very
		// typeId. Example: typeId t1 belongs to user A and user B is being related, so oldUserId
		// becomes A and the row is repointed to B. If t1 already belongs to B, nothing is written
		// and oldUserId stays "".
		if (userType != null) {
			//比较原关联用户id是否改变，若关联用户id发生改变，记录原关联用户id
			if(!StringUtils.equals(userType.getUserId(), userId)) {
				// Remembered so that, after the new user is saved, the previous owner can lose
				// this businessType.
				oldUserId = userType.getUserId();
				//关联类型与用户，进行更新
				userType.setUserId(userId);
				update(userType);
			}
		} else {
			//关联类型与用户，进行创建
			userType = new UserType();
			userType.setUserId(userId);
			userType.setBusinessType(businessType);
			userType.setTypeId(typeId);
			insert(userType);
		}

		// The list is edited in place and then saved with the user; DEFAULT is dropped because the
		// user now has a real type, and the contains check keeps the type from being listed twice.
		List<String> businessTypeList = user.getBusinessType();
		businessTypeList.remove(UserBusinessType.DEFAULT.getValue());
		if(!businessTypeList.contains(businessType)) {
			businessTypeList.add(businessType);
		}

		userServiceImpl.update(user);

		//更新与类型原关联用户的用户类型
		updateUserBusinessType(businessType, Lists.newArrayList(oldUserId));
	}

	/**
	 * 更新与类型原关联用户的用户类型
	 */
	private void updateUserBusinessType(String businessType, List<String> userIds) {
		if(CollectionUtils.isEmpty(userIds)) {
			return;
		}
		for(String userId: userIds) {

			User user = null;
			// An empty id, as relateWithUser passes when the row's owner did not change, is
			// skipped without a lookup, as is an id whose user no longer exists.
			if (StringUtils.isNotEmpty(userId)) {
				user = userServiceImpl.selectById(userId);
			}

			if(user == null) {
				continue;
			}

			List<String> oldBusinessTypeList = user.getBusinessType();

			// remove takes out one occurrence and does nothing if the type is absent; a list left
			// empty gets DEFAULT back, e.g. ["A"] minus "A" becomes [DEFAULT].
			oldBusinessTypeList.remove(businessType);

			if(CollectionUtils.isEmpty(oldBusinessTypeList)) {
				oldBusinessTypeList.add(UserBusinessType.DEFAULT.getValue());
			}

			userServiceImpl.update(user);
		}
	}

	@Override
	public UserVo getRelatedUser(String businessType, String typeId) {

		Example example = new Example(UserType.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("businessType", businessType).andEqualTo("typeId", typeId);
		// If several rows match, only the first returned is used; the result is null when no row
		// matches.
		List<UserType> userTypeList = this.selectByExample(example);
		UserVo userVo = null;
		if(CollectionUtils.isNotEmpty(userTypeList)) {
			UserType userType = userTypeList.get(0);
			userVo = userServiceImpl.selectVoById(userType.getUserId());
		}

		return userVo;
	}

	@Override
	public String getRelatedUserId(String businessType, String typeId) {
		Example example = new Example(UserType.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("businessType", businessType).andEqualTo("typeId", typeId);
		List<UserType> userTypeList = this.selectByExample(example);
		String userId = null;
		if(CollectionUtils.isNotEmpty(userTypeList)) {
			UserType userType = userTypeList.get(0);
			userId = userType.getUserId();
		}

		return userId;
	}


	@Override
	public List<String> getRelatedUserIds(String businessType, List<String> typeIds){
		// A null or empty typeIds returns a new empty list without querying.
		if(CollectionUtils.isEmpty(typeIds)){
			return Lists.newArrayList();
		}
		Example example = new Example(UserType.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("businessType", businessType).andIn("typeId", typeIds);
		// Only the userId column is loaded, and a user holding several of the typeIds appears once
		// per row.
		example.selectProperties("userId");
		List<UserType> userTypeList = this.selectByExample(example);
		return userTypeList.stream().map(UserType::getUserId).collect(Collectors.toList());
	}


	@Transactional(rollbackFor = Exception.class)
	@Override
	public void disassociateWithUser(String businessType, List<String> typeIds) {
		Example example = new Example(UserType.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("businessType", businessType).andIn("typeId", typeIds);
		// Rows are deleted by primary key, then every former owner is passed on, so a user matched
		// by several rows has the type removed on each pass.
		List<UserType> userTypes = userTypeMapper.selectByExample(example);
		if (CollectionUtils.isNotEmpty(userTypes)) {
			this.batchDelete(userTypes.stream().map(EntityImpl::getId).collect(Collectors.toList()));
			updateUserBusinessType(businessType,userTypes.stream().map(UserType::getUserId).collect(Collectors.toList()));
		}
	}

	/**
	 * Reverse of getRelatedUserId: the typeId of the first row for this user and businessType, or
	 * null when none.
	 */
	@Override
	public String getUserTypeId(String businessType, String userId) {
		Example example = new Example(UserType.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("businessType", businessType).andEqualTo("userId", userId);
		List<UserType> userTypeList = this.selectByExample(example);
		if (CollectionUtils.isNotEmpty(userTypeList)) {
			UserType userType = userTypeList.get(0);
			return userType.getTypeId();
		}
		return null;
	}
}
