#!/usr/bin/env bash
# Starts the app under Robolectric (RunApp): builds, then runs the launcher in its own JVM so that
# commands can be typed (or piped) on stdin. Names in build/hosts resolve to this machine.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile </dev/null
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/run.classpath </dev/null
# java.io opened to Robolectric, which moves a file descriptor's number when the app decodes a picture file
exec java -Djdk.net.hosts.file=build/hosts -Drobolectric.usePreinstrumentedJars=false -Dinteractive=true \
  --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/run.classpath)" com.app.shenqianapp.RunApp
