#!/usr/bin/env bash
# Builds the app and runs every test on a clean checkout: installs what is missing first.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v mvn >/dev/null || need+=(maven)
command -v mysqld_safe >/dev/null || need+=(mariadb-server)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
# The sample database of stubs/db on this machine's MariaDB, for the MySQL tests.
if ! mysqladmin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mysqld_safe --user=mysql >/dev/null 2>&1 &)
  for _ in $(seq 60); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql <<'SQL'
DROP DATABASE IF EXISTS smartreports;
CREATE DATABASE smartreports;
CREATE USER IF NOT EXISTS 'smartreports'@'localhost' IDENTIFIED BY 'smartreports';
CREATE USER IF NOT EXISTS 'smartreports'@'127.0.0.1' IDENTIFIED BY 'smartreports';
GRANT ALL ON smartreports.* TO 'smartreports'@'localhost';
GRANT ALL ON smartreports.* TO 'smartreports'@'127.0.0.1';
SQL
mysql smartreports < stubs/db/mysql.sql
mvn -B -ntp test "$@"
