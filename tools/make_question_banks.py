#!/usr/bin/env python3
"""Makes the eleven bundled question banks in src/main/assets/ (*.sqlite).

Every question is a generated arithmetic sum written in digits and symbols, so it reads
in any language; table n (level n) gets harder sums as n grows. The right-option column
holds "1".."4" as text and names the option whose value is the true result.
Each table holds ids 1..bound, the bound being the helper's nextInt(bound) + 1 for that
table (see src/main/java/com/belrelia/sabsesmart/database/). Fixed seeds: reruns give
identical files.

Run from the repository root:  python3 tools/make_question_banks.py
"""
import os
import random
import sqlite3

ASSETS = "src/main/assets"

# file -> (column layout, bounds of Questions1..Questions15), copied from each helper's switch.
BANKS = {
    "altp.sqlite": ("altp", [400, 402, 400, 400, 317, 334, 350, 350, 351, 371, 129, 130, 130, 130, 113]),
    "anh.sqlite": ("anh", [254, 278, 240, 465, 480, 520, 504, 489, 468, 386, 367, 350, 250, 246, 246]),
    "arap.sqlite": ("anh", [195, 195, 195, 195, 199, 277, 277, 277, 277, 280, 222, 222, 222, 222, 226]),
    "tbn.sqlite": ("phap", [147, 133, 133, 133, 135, 133, 133, 142, 168, 142, 133, 133, 133, 133, 133]),
    "y.sqlite": ("phap", [678, 615, 588, 556, 552, 495, 463, 447, 426, 403, 389, 329, 145, 97, 97]),
    "phap.sqlite": ("phap", [160, 150, 140, 140, 110, 105, 105, 85, 85, 70, 60, 50, 30, 30, 30]),
    "nga.sqlite": ("phap", [966, 947, 906, 918, 1052, 1051, 996, 940, 892, 803, 620, 526, 400, 264, 213]),
    "duc.sqlite": ("phap", [253, 253, 253, 253, 253, 253, 253, 253, 252, 252, 253, 251, 250, 253, 253]),
    "romani.sqlite": ("phap", [191, 195, 207, 116, 142, 338, 121, 107, 216, 87, 119, 218, 89, 112, 164]),
    "hungari.sqlite": ("phap", [593, 592, 587, 580, 556, 533, 475, 414, 304, 191, 97, 51, 17, 9, 4]),
}
# new.sqlite (NewDatabaseHelper): one table, (first id, last id, level); level d plays as table STEP[d].
NEW_RANGES = [(1, 1917, 1), (1918, 3671, 2), (3672, 4300, 3)]
NEW_STEP = {1: 3, 2: 8, 3: 13}

OPTS = "question TEXT, a TEXT, b TEXT, c TEXT, d TEXT, answer TEXT"
SCHEMAS = {  # column order = the positions each helper reads with cursor.getString(i)
    "altp": f"({OPTS}, _id INTEGER PRIMARY KEY)",
    "anh": f"({OPTS}, level TEXT, _id INTEGER PRIMARY KEY)",
    "phap": f"(_id INTEGER PRIMARY KEY, {OPTS})",
}


def make_question(rng, step):
    """Returns (text, [four option strings], right option 1..4) for table `step` (1..15)."""
    ops = "+" if step <= 5 else "+-" if step <= 10 else "+-×"
    op = rng.choice(ops)
    hi = 10 * step + 40  # enough distinct sums for the largest table of each step
    if op == "×":
        a, b = rng.randint(2, step + 4), rng.randint(3, 5 * step)
        result = a * b
    else:
        a, b = rng.randint(1, hi), rng.randint(1, hi)
        if op == "-":
            a, b = max(a, b) + 1, min(a, b)
        result = a + b if op == "+" else a - b
    near = [result + d for d in (-10, -2, -1, 1, 2, 10) if result + d >= 0]
    options = rng.sample(near, 3)
    right = rng.randint(1, 4)
    options.insert(right - 1, result)
    return f"{a} {op} {b} = ?", [str(o) for o in options], right


def unique_questions(rng, step, count):
    """Yields `count` questions for one table, no question text repeated."""
    seen = set()
    while len(seen) < count:
        text, options, right = make_question(rng, step)
        if text not in seen:
            seen.add(text)
            yield text, options, str(right)


def write_bank(name, layout, bounds):
    path = os.path.join(ASSETS, name)
    for stale in (path, path + "-journal"):
        if os.path.exists(stale):
            os.remove(stale)
    rng = random.Random(name)
    db = sqlite3.connect(path)
    for step, bound in enumerate(bounds, start=1):
        table = f"Questions{step}"
        db.execute(f"CREATE TABLE {table} {SCHEMAS[layout]}")
        for i, (text, opts, right) in enumerate(unique_questions(rng, step, bound), start=1):
            row = {"altp": (text, *opts, right, i),
                   "anh": (text, *opts, right, str(step), i),
                   "phap": (i, text, *opts, right)}[layout]
            db.execute(f"INSERT INTO {table} VALUES ({','.join('?' * len(row))})", row)
    db.commit()
    db.close()


def write_new_bank():
    path = os.path.join(ASSETS, "new.sqlite")
    for stale in (path, path + "-journal"):
        if os.path.exists(stale):
            os.remove(stale)
    rng = random.Random("new.sqlite")
    db = sqlite3.connect(path)
    # Column 2 (unused) is skipped by the helper: options B..D are read from columns 3..5.
    db.execute("CREATE TABLE Question (question TEXT, a TEXT, unused TEXT, b TEXT, c TEXT, d TEXT,"
               " answer TEXT, id INTEGER PRIMARY KEY, level INTEGER)")
    for first, last, level in NEW_RANGES:
        qs = unique_questions(rng, NEW_STEP[level], last - first + 1)
        for i, (text, (a, b, c, d), right) in enumerate(qs, start=first):
            db.execute("INSERT INTO Question VALUES (?,?,NULL,?,?,?,?,?,?)", (text, a, b, c, d, right, i, level))
    db.commit()
    db.close()


if __name__ == "__main__":
    os.makedirs(ASSETS, exist_ok=True)
    for name, (layout, bounds) in BANKS.items():
        write_bank(name, layout, bounds)
    write_new_bank()
    for name in sorted([*BANKS, "new.sqlite"]):
        print(f"{name:16} {os.path.getsize(os.path.join(ASSETS, name)):>8} bytes")
