-- Tables of the user service (023_user). Columns are the entities' property names
-- (@NameStyle(Style.normal)); ids are Strings. Applied at start (spring.sql.init); IF NOT EXISTS
-- leaves existing tables alone.

CREATE TABLE IF NOT EXISTS platform_user (
    id varchar(32) NOT NULL PRIMARY KEY,
    loginName varchar(128),
    displayLoginName varchar(128),
    password varchar(128),
    fullName varchar(128),
    email varchar(128),
    tel varchar(64),
    mobileTel varchar(64),
    avatarSrc varchar(512),
    enabled tinyint(1) DEFAULT 1,
    deleted tinyint(1) NOT NULL DEFAULT 0,
    ldapUserId varchar(128),
    ldapSource varchar(128),
    tenantCode varchar(64),
    businessType varchar(255),
    lastLoggedIn datetime,
    lastActivity datetime,
    subUserType int,
    topMainUserId varchar(32),
    passwordHistories text,
    forcedChangePassword tinyint,
    passwordLastModified datetime,
    tenantId varchar(32),
    orgId varchar(32),
    createdBy varchar(32),
    createdByName varchar(128),
    createdDate datetime,
    lastModified datetime,
    lastModifiedBy varchar(32),
    lastModifiedByName varchar(128),
    owner varchar(32),
    systemLastModified datetime,
    KEY idx_platform_user_loginName (loginName)
);

CREATE TABLE IF NOT EXISTS platform_usertype (
    id varchar(32) NOT NULL PRIMARY KEY,
    userId varchar(32),
    typeId varchar(64),
    businessType varchar(8),
    tenantId varchar(32),
    orgId varchar(32),
    createdBy varchar(32),
    createdByName varchar(128),
    createdDate datetime,
    lastModified datetime,
    lastModifiedBy varchar(32),
    lastModifiedByName varchar(128),
    owner varchar(32),
    systemLastModified datetime,
    KEY idx_platform_usertype_type (businessType, typeId)
);

CREATE TABLE IF NOT EXISTS platform_role (
    id varchar(32) NOT NULL PRIMARY KEY,
    name varchar(128),
    codeName varchar(128),
    type varchar(64) DEFAULT 'Internal',
    businessType varchar(64),
    description varchar(512),
    `protected` tinyint(1),
    roleCategoryId varchar(32),
    systemDefault tinyint(1) DEFAULT 0,
    deleted tinyint(1) NOT NULL DEFAULT 0,
    companyId varchar(32),
    tenantId varchar(32),
    orgId varchar(32),
    createdBy varchar(32),
    createdByName varchar(128),
    createdDate datetime,
    lastModified datetime,
    lastModifiedBy varchar(32),
    lastModifiedByName varchar(128),
    owner varchar(32),
    systemLastModified datetime,
    KEY idx_platform_role_codeName (codeName)
);

CREATE TABLE IF NOT EXISTS platform_rolecategory (
    id varchar(32) NOT NULL PRIMARY KEY,
    name varchar(128),
    code varchar(128),
    tenantId varchar(32),
    orgId varchar(32),
    createdBy varchar(32),
    createdByName varchar(128),
    createdDate datetime,
    lastModified datetime,
    lastModifiedBy varchar(32),
    lastModifiedByName varchar(128),
    owner varchar(32),
    systemLastModified datetime
);

CREATE TABLE IF NOT EXISTS platform_rolemember (
    id varchar(32) NOT NULL PRIMARY KEY,
    roleId varchar(32),
    memberId varchar(32),
    memberType varchar(255),
    KEY idx_platform_rolemember_role (roleId),
    KEY idx_platform_rolemember_member (memberId)
);

CREATE TABLE IF NOT EXISTS platform_permission (
    id varchar(32) NOT NULL PRIMARY KEY,
    sourceId varchar(32),
    sourceType varchar(255),
    privilegeId varchar(32),
    KEY idx_platform_permission_source (sourceId),
    KEY idx_platform_permission_privilege (privilegeId)
);

CREATE TABLE IF NOT EXISTS platform_privilege (
    id varchar(32) NOT NULL PRIMARY KEY,
    resourceId varchar(32),
    resourceType varchar(255),
    operator varchar(32),
    KEY idx_platform_privilege_resource (resourceId)
);

CREATE TABLE IF NOT EXISTS platform_entityresource (
    id varchar(32) NOT NULL PRIMARY KEY,
    clazz varchar(255),
    entityName varchar(255),
    entityId varchar(64),
    KEY idx_platform_entityresource_entity (entityId)
);
