-- Seed rows of the user service: the default role GlobalObserver given to every new user, the
-- Administrator role, and the administrator user admin / admin123 (README) with both roles, in
-- tenant core.single.tenantId = 1. INSERT IGNORE keeps rows that are already there.

INSERT IGNORE INTO platform_role (id, name, codeName, type, description, `protected`, systemDefault, deleted, tenantId, orgId, createdDate, lastModified)
VALUES ('00000000000000000000000000000001', 'Global Observer', 'GlobalObserver', 'Internal', 'default role of every user', 1, 1, 0, '1', '1', NOW(), NOW()),
       ('00000000000000000000000000000002', 'Administrator', 'Administrator', 'Administrator', 'tenant administrator', 1, 1, 0, '1', '1', NOW(), NOW());

INSERT IGNORE INTO platform_user (id, loginName, displayLoginName, password, fullName, enabled, deleted, businessType, subUserType, passwordHistories, forcedChangePassword, tenantId, orgId, createdDate, lastModified)
VALUES ('00000000000000000000000000000001', 'admin', 'admin', '$2a$10$VguuAl8wCpH0.Pfqg9N3..KfUQq9B7hWy4uM6d.kyK2kaYiAvO08e', 'Administrator', 1, 0, '["0"]', 0, '[]', 0, '1', '1', NOW(), NOW());

INSERT IGNORE INTO platform_rolemember (id, roleId, memberId, memberType)
VALUES ('00000000000000000000000000000001', '00000000000000000000000000000001', '00000000000000000000000000000001', 'com.renrelin.msf.starter.user.model.user.User'),
       ('00000000000000000000000000000002', '00000000000000000000000000000002', '00000000000000000000000000000001', 'com.renrelin.msf.starter.user.model.user.User');
