package com.renrelin.msf.commons.sql;

/**
 * Supported database types.
 * 
 */
public enum DatabaseType {

	/** mysql */
	mysql,
	/** ms sql */
	sqlserver,
	/** oracle */
	oracle,
	/** h2 */
	h2,
	/** db2 */
	db2,
	/** sqlite */
	sqlite,
	/** hsqldb */
	hsqldb,
	/** postgreSQL */
	postgresql,
	/** informix */
	informix;
	
}
