package com.soltario.club_19.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

/**
 * slf4j loggers for the app, backed by logback-android writing to logcat.
 */
public class LogFactory {

    public static Logger getLogger(Class<?> clazz) {
        return LoggerFactory.getLogger(clazz);
    }

    public static Logger getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }

    /**
     * Replaces any logback configuration with one logcat appender on the root logger: the tag is
     * the logger name shortened to 23 characters, the message is "[thread] message". Everything
     * from DEBUG up is logged while AppConfig.LOG is true; nothing otherwise.
     */
    public static void configureLogbackDirectly() {
        if (!(LoggerFactory.getILoggerFactory() instanceof LoggerContext)) {
            // slf4j is bound to another backend; leave its configuration alone.
            return;
        }
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        context.reset();

        PatternLayoutEncoder tagEncoder = new PatternLayoutEncoder();
        tagEncoder.setContext(context);
        tagEncoder.setPattern("%logger{23}");
        tagEncoder.start();

        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(context);
        encoder.setPattern("[%thread] %msg%n");
        encoder.start();

        LogcatAppender appender = new LogcatAppender();
        appender.setContext(context);
        appender.setTagEncoder(tagEncoder);
        appender.setEncoder(encoder);
        appender.start();

        ch.qos.logback.classic.Logger root =
                (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        root.setLevel(AppConfig.LOG ? Level.DEBUG : Level.OFF);
        root.addAppender(appender);
    }
}
