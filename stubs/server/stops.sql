-- Bus stops of the stand-in data: the same ids, names, descriptions and coordinates as "stops" in
-- data.json. src/main/assets/stops.db is built from this file:
--   rm -f src/main/assets/stops.db && sqlite3 src/main/assets/stops.db < stubs/server/stops.sql
-- MapActivity reads bus_stop joined with bus_stop_index (a stop's box is its own point).
CREATE TABLE bus_stop (stop_id INTEGER PRIMARY KEY, stop_name TEXT, stop_desc TEXT, stop_lat REAL, stop_lon REAL);
CREATE TABLE bus_stop_index (stop_id INTEGER PRIMARY KEY, minLat REAL, maxLat REAL, minLon REAL, maxLon REAL);
INSERT INTO bus_stop VALUES
  (1001, 'Paulista - Consolação', 'Av. Paulista, 2100', -23.5562, -46.6619),
  (1002, 'Paulista - Augusta', 'Av. Paulista, 2000', -23.5551, -46.6599),
  (1003, 'Paulista - Trianon', 'Av. Paulista, 1500', -23.5615, -46.6562),
  (1004, 'Augusta - Antônia de Queirós', 'Rua Augusta, 1200', -23.5534, -46.6553),
  (1005, 'Haddock Lobo - Oscar Freire', 'Rua Haddock Lobo, 400', -23.553, -46.6612),
  (1006, 'Praça da Sé', 'Praça da Sé, s/n', -23.5504, -46.6339),
  (1007, 'Rebouças - Oscar Freire', 'Av. Rebouças, 1000', -23.5635, -46.6725),
  (1008, 'Consolação - Matias Aires', 'Rua da Consolação, 2000', -23.5537, -46.657);
INSERT INTO bus_stop_index SELECT stop_id, stop_lat, stop_lat, stop_lon, stop_lon FROM bus_stop;
