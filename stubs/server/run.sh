#!/bin/sh
# Starts the replacement for the marketplace's web API (stubs/server): run.sh [host] [port],
# by default on 127.0.0.1:8089. Needs the JDK and Maven (for Gson, the project's own dependency).
set -e
cd "$(dirname "$0")/../.."
out=target/stub-server
mvn -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy \
    -Dartifact=com.google.code.gson:gson:2.13.2 -DoutputDirectory=$out/lib
javac -nowarn -cp "$out/lib/*" -d $out/classes $(find stubs/server/src -name '*.java')
exec java -cp "$out/classes:stubs/server/src:$out/lib/*" stubs.server.ApiServer "$@"
