#!/bin/sh
# Starts the stand-in for the payment SDK's server (stubs/payu): run.sh [host] [port], by default
# on 127.0.0.1:8091, the address the SDK's "payu.server.url" setting defaults to.
set -e
cd "$(dirname "$0")/../.."
out=target/stub-payu
javac -nowarn -d $out/classes $(find stubs/payu/src -name '*.java')
exec java -Djava.awt.headless=true -cp "$out/classes" stubs.payu.PayuServer "$@"
