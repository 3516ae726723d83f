insert into MemberDept (deptId, name, deptIndex, deptIndexPath, depth, leafNodeFlag, path, priority, type) values ('member_dept_root_id', 'ROOT', '000', '', 0, 'Y', '/', 50, 'DEF')
insert into MemberGroup (groupId, name, groupIndex, groupIndexPath, depth, leafNodeFlag, path, priority, type) values ('member_group_root_id', 'ROOT', '000', '', 0, 'Y', '/', 50, 'DEF')
insert into MemberGroupRole (roleId, groupId, name, isLeader, priority, type) values ('cdp_sys_admin_role_id', 'member_group_root_id', 'System Administrator', 'N', 50, 'SYS')
insert into SysModuleParameter (parameterId, parameterCode, parameterValue) values ('cdp_notification_admin_test_email', 'CDP_NOTIFICATION_ADMIN_TEST_EMAIL', 'admin@localhost')
