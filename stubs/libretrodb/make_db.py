#!/usr/bin/env python3
"""Builds src/main/assets/libretro-db.sqlite, the game metadata database the emulator front end ships
(LibretroDBManager opens it with Room's createFromAsset), from games.csv beside this script.
Run: python3 stubs/libretrodb/make_db.py"""
import csv, os, sqlite3

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, '..', '..', 'src', 'main', 'assets', 'libretro-db.sqlite')

if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute('CREATE TABLE `games` (`id` INTEGER NOT NULL, `name` TEXT, `system` TEXT, `romName` TEXT, `crc32` TEXT, '
           '`serial` TEXT, `developer` TEXT, `thumbnail` TEXT, PRIMARY KEY(`id`))')
db.execute('CREATE INDEX `index_games_crc32` ON `games` (`crc32`)')
db.execute('CREATE INDEX `index_games_romName` ON `games` (`romName`)')
db.execute('CREATE INDEX `index_games_serial` ON `games` (`serial`)')
with open(os.path.join(HERE, 'games.csv'), newline='') as f:
    for i, row in enumerate(csv.DictReader(f), start=1):
        db.execute('INSERT INTO games VALUES (?,?,?,?,?,?,?,NULL)',
                   (i, row['name'], row['system'], row['romName'], row['crc32'] or None, row['serial'] or None,
                    row['developer'] or None))
db.execute('PRAGMA user_version = 1')
db.commit()
db.close()
