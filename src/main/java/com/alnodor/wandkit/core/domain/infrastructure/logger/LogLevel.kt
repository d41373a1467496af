/*
 * Logger writes errors only at DEBUG; NONE keeps it silent.
 */
package com.alnodor.wandkit.core.domain.infrastructure.logger

internal enum class LogLevel { DEBUG, NONE }
