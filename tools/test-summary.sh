#!/bin/bash
# Prints one plain closing line from Surefire's XML reports: "tests: N passed, N failed, N skipped"
# usage: bash tools/test-summary.sh [target/surefire-reports]
dir=${1:-target/surefire-reports}
ls "$dir"/TEST-*.xml >/dev/null 2>&1 || { echo "tests: 0 passed, 0 failed"; exit 0; }
awk 'match($0, /<testsuite [^>]*>/) {
       s = substr($0, RSTART, RLENGTH)
       for (k = 1; k <= 4; k++) {
         split("tests failures errors skipped", n, " ")
         if (match(s, n[k] "=\"[0-9]+\"")) { v = substr(s, RSTART, RLENGTH); gsub(/[^0-9]/, "", v); c[n[k]] += v }
       }
     }
     END { f = c["failures"] + c["errors"]; printf "tests: %d passed, %d failed, %d skipped\n", c["tests"] - f - c["skipped"], f, c["skipped"] }' "$dir"/TEST-*.xml
