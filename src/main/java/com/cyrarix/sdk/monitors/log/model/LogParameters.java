/*
 * Mutable holder for the options handed to a LogcatReader: process ID, priority, tag and message.
 * The constructors chain down to the four-argument one, so new LogParameters() gives VERBOSE
 * priority and null for the rest, which is how LogMonitor builds both of its readers. equals,
 * hashCode and toString all accept null fields.
 */
package com.cyrarix.sdk.monitors.log.model;

public class LogParameters {
    /**
     * The fields are public and mutable, and the getters return them as they are, so a change
     * after construction shows in equals and hashCode.
     */
    public Integer processId;
    public Priority level;
    public String tag;
    public String message;

    public LogParameters() {
        this(Priority.VERBOSE);
    }

    public LogParameters(Priority level) {
        this(null, level);
    }

    public LogParameters(Integer processId, Priority level) {
        this(processId, level, null, null);
    }

    public LogParameters(Integer processId, Priority level, String tag, String message) {
        this.processId = processId;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    public Priority getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public Integer getProcessId() {
        return processId;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares against LogParameters.class exactly, so an instance of a subclass never equals
        // a plain one.
        if (o == null || LogParameters.class != o.getClass()) return false;

        LogParameters that = (LogParameters) o;

        if (level != that.level) return false;
        if (processId != null ? !processId.equals(that.processId) : that.processId != null)
            return false;
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
        return message != null ? message.equals(that.message) : that.message == null;
    }

    @Override
    public int hashCode() {
        int result = processId != null ? processId.hashCode() : 0;
        // level is null-checked here because the public field can be set to null after
        // construction.
        result = 31 * result + (level != null ? level.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LogParameters{" +
                "pid=" + processId +
                ", level=" + level +
                ", tag='" + tag + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Each priority carries a one-letter code, and toString returns it, so WARNING prints as W and
     * FATAL as F.
     */
    public enum Priority {
        VERBOSE('V'), DEBUG('D'), INFO('I'), WARNING('W'), ERROR('E'), FATAL('F'), SILENT('S');

        public final char code;


        Priority(char code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return Character.toString(code);
        }
    }
}
