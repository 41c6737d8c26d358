-- SmartReports sample database (MariaDB/MySQL; portable to H2): products, sales, stock movements and the System row read by the connection test.
CREATE TABLE System (Version VARCHAR(20) NOT NULL, ProductID VARCHAR(40) NOT NULL);
INSERT INTO System (Version, ProductID) VALUES ('1.0', 'SR-SAMPLE');
CREATE TABLE Products (ProductID INT NOT NULL PRIMARY KEY, ProductName VARCHAR(50) NOT NULL, Category VARCHAR(30) NOT NULL, UnitPrice DECIMAL(10,2) NOT NULL);
INSERT INTO Products (ProductID, ProductName, Category, UnitPrice) VALUES
(1,'Espresso Beans','Coffee',12.50),
(2,'Green Tea','Tea',6.90),
(3,'Earl Grey','Tea',7.40),
(4,'Milk Chocolate','Sweets',3.20),
(5,'Oat Cookies','Sweets',4.10),
(6,'Ceramic Mug','Accessories',9.90);
CREATE TABLE Sales (SaleID INT NOT NULL PRIMARY KEY, SaleDate DATE NOT NULL, ProductID INT NOT NULL, Quantity INT NOT NULL, Amount DECIMAL(10,2) NOT NULL, Status VARCHAR(20) NOT NULL);
INSERT INTO Sales (SaleID, SaleDate, ProductID, Quantity, Amount, Status) VALUES
(1,'2025-01-14',1,4,50.00,'Completed'),
(2,'2025-02-03',4,10,32.00,'Completed'),
(3,'2025-03-21',2,6,41.40,'Completed'),
(4,'2025-04-09',5,8,32.80,'Completed'),
(5,'2025-05-17',6,2,19.80,'Completed'),
(6,'2025-06-02',1,5,62.50,'Completed'),
(7,'2025-06-25',3,4,29.60,'Completed'),
(8,'2025-07-11',4,12,38.40,'Completed'),
(9,'2025-08-19',2,3,20.70,'Completed'),
(10,'2025-09-05',5,9,36.90,'Completed'),
(11,'2025-10-13',1,6,75.00,'Completed'),
(12,'2025-11-07',6,3,29.70,'Completed'),
(13,'2025-11-28',3,5,37.00,'Completed'),
(14,'2025-12-12',4,15,48.00,'Completed'),
(15,'2025-12-20',1,8,100.00,'Completed'),
(16,'2026-01-08',2,7,48.30,'Completed'),
(17,'2026-02-16',5,10,41.00,'Completed'),
(18,'2026-03-04',1,5,62.50,'Completed'),
(19,'2026-03-27',6,2,19.80,'Completed'),
(20,'2026-04-15',3,6,44.40,'Completed'),
(21,'2026-05-06',4,9,28.80,'Completed'),
(22,'2026-06-18',1,7,87.50,'Completed'),
(23,'2026-07-09',2,4,27.60,'Completed'),
(24,'2026-08-21',5,11,45.10,'Completed'),
(25,'2026-09-10',6,3,29.70,'Completed'),
(26,'2026-10-02',1,9,112.50,'Completed'),
(27,'2026-11-12',3,5,37.00,'Completed'),
(28,'2026-12-01',4,14,44.80,'Completed'),
(29,'2026-12-04',1,6,75.00,'Completed'),
(30,'2026-12-08',2,5,34.50,'Completed'),
(31,'2026-12-11',6,4,39.60,'Completed'),
(32,'2026-12-15',5,12,49.20,'Completed');
CREATE TABLE StockMovements (MovementID INT NOT NULL PRIMARY KEY, MovementDate DATE NOT NULL, ProductID INT NOT NULL, MovementType VARCHAR(10) NOT NULL, Quantity INT NOT NULL);
INSERT INTO StockMovements (MovementID, MovementDate, ProductID, MovementType, Quantity) VALUES
(1,'2025-01-05',1,'In',50),
(2,'2025-03-10',2,'In',40),
(3,'2025-06-12',4,'In',100),
(4,'2025-09-01',5,'In',60),
(5,'2025-12-03',6,'In',20),
(6,'2025-12-18',1,'Out',12),
(7,'2026-02-02',3,'In',30),
(8,'2026-04-20',4,'Out',25),
(9,'2026-06-09',1,'In',40),
(10,'2026-08-14',2,'Out',10),
(11,'2026-10-06',5,'In',50),
(12,'2026-12-02',4,'In',80),
(13,'2026-12-07',1,'Out',15),
(14,'2026-12-14',6,'Out',6);
