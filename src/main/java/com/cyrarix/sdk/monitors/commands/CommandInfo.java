/*
 * Describes a registered command for serialization: its name, category, a typed flag and a list of
 * argument descriptions, each with a name, a type string and a required flag. Instances are read
 * from registry entries and sent out both in command listings and in command-added events.
 */
package com.cyrarix.sdk.monitors.commands;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CommandInfo {

    public static class ArgumentInfo {

        /**
         * Each constant carries the lowercase text used for it on the wire; for example, DATE
         * gives "date".
         */
        public enum ArgumentType {
            NUMBER("number"),
            STRING("string"),
            BOOLEAN("boolean"),
            DATE("date");

            public String value;

            ArgumentType(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }

        }

        @JsonProperty("name")
        @NonNull
        public final String name;

        /**
         * The type is kept as a plain String, not as an ArgumentType, so any text passes through
         * unchecked.
         */
        @JsonProperty("type")
        @NonNull
        public final String type;

        @JsonProperty("isRequired")
        public final boolean required;

        public ArgumentInfo(@NonNull String name,
                            @NonNull String type,
                            boolean required) {
            this.name = name;
            this.type = type;
            this.required = required;
        }

    }

    @JsonProperty("name")
    public final String name;

    @JsonProperty("category")
    public final String category;

    @JsonProperty("typed")
    public final boolean typed;

    @JsonProperty("arguments")
    public final List<ArgumentInfo> arguments;

    public CommandInfo(@NonNull String name,
                       @NonNull String category,
                       boolean typed,
                       @NonNull List<ArgumentInfo> arguments) {
        this.name = name;
        this.category = category;
        this.typed = typed;
        this.arguments = arguments;
    }
}
